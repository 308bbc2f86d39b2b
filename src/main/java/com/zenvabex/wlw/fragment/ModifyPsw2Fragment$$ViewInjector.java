/*
 * Wires ModifyPsw2Fragment's newPsw, sureNewPsw and submitBtn fields to required views in a source
 * view, casting each to its widget type. reset sets all three back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class ModifyPsw2Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.ModifyPsw2Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newPsw, "field 'newPsw'");
    target.newPsw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.sureNewPsw, "field 'sureNewPsw'");
    target.sureNewPsw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (android.widget.ImageButton) view;
  }

  /**
   * Clears only these three fields and leaves the fragment's other fields as they are.
   */
  public static void reset(com.zenvabex.wlw.fragment.ModifyPsw2Fragment target) {
    target.newPsw = null;
    target.sureNewPsw = null;
    target.submitBtn = null;
  }
}
