/*
 * Wires ModifyPswFragment's codeBtn, nextBtn, username and code fields to required views in a
 * source view, casting each lookup to its widget type. reset sets all four back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class ModifyPswFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw, and the quoted field description is used in its
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.ModifyPswFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codeBtn, "field 'codeBtn'");
    target.codeBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (android.widget.EditText) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.ModifyPswFragment target) {
    target.codeBtn = null;
    target.nextBtn = null;
    target.username = null;
    target.code = null;
  }
}
