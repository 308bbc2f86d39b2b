/*
 * Binds the four password-change views onto SysPswFragment's fields by id through ButterKnife's
 * Finder, casting each to its widget type; reset nulls the same four fields.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class SysPswFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SysPswFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field.
    view = finder.findRequiredView(source, R.id.newPsw, "field 'newPsw'");
    target.newPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.oldPsw, "field 'oldPsw'");
    target.oldPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.sureNewPsw, "field 'sureNewPsw'");
    target.sureNewPsw = (EditText) view;
  }

  public static void reset(SysPswFragment target) {
    target.newPsw = null;
    target.oldPsw = null;
    target.submitBtn = null;
    target.sureNewPsw = null;
  }
}
