/*
 * Binds the nine widgets of the tracking-query layout to HFYgzFragment's fields and clears them
 * again. inject looks each one up by id in the given source and casts it to the field's type, and
 * reset sets every one of those fields back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class HFYgzFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here,
   * with the quoted field name in the message, rather than leaving a null field. A widget of
   * another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.HFYgzFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.IDLinear, "field 'IDLinear'");
    target.IDLinear = (TextView) view;
    view = finder.findRequiredView(source, R.id.editNo, "field 'editNo'");
    target.editNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.editPsw, "field 'editPsw'");
    target.editPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.check3, "field 'check3'");
    target.check3 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.keyGridView, "field 'keyGridView'");
    target.keyGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.check2, "field 'check2'");
    target.check2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.check1, "field 'check1'");
    target.check1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.orderLinear, "field 'orderLinear'");
    target.orderLinear = (LinearLayout) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.HFYgzFragment target) {
    target.submitBtn = null;
    target.IDLinear = null;
    target.editNo = null;
    target.editPsw = null;
    target.check3 = null;
    target.keyGridView = null;
    target.check2 = null;
    target.check1 = null;
    target.orderLinear = null;
  }
}
