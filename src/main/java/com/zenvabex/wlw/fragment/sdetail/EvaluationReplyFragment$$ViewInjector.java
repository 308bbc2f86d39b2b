/*
 * Binds EvaluationReplyFragment's submit button and text box from its layout through required
 * lookups, and reset nulls both fields when the views go away.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class EvaluationReplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.sdetail.EvaluationReplyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plBtn, "field 'plBtn'");
    target.plBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
    target.xinxicontent = (EditText) view;
  }

  /**
   * Clears the same two fields that inject set.
   */
  public static void reset(com.zenvabex.wlw.fragment.sdetail.EvaluationReplyFragment target) {
    target.plBtn = null;
    target.xinxicontent = null;
  }
}
