/*
 * Looks up the advice form's submit button and its three text fields by id, casting each one to
 * its widget type. findRequiredView fails if any id is missing from the source, and reset nulls
 * all four references.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;

import com.zenvabex.wlw.R;

public class HAdviceFragment$$ViewInjector {
  public static void inject(Finder finder, HAdviceFragment target, Object source) {
    View view;
    // The description string names the target field for the error raised when that view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.opman, "field 'opman'");
    target.opman = (EditText) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (EditText) view;
    view = finder.findRequiredView(source, R.id.optel, "field 'optel'");
    target.optel = (EditText) view;
  }

  public static void reset(HAdviceFragment target) {
    target.submitBtn = null;
    target.opman = null;
    target.remark = null;
    target.optel = null;
  }
}
