/*
 * Binds the nine widget fields of ComplaintFragment to views found in a source by resource id, and
 * clears them again. inject looks up each view with findRequiredView, then casts it to the widget
 * type the field declares. reset sets the same fields back to null so the fragment no longer holds
 * its views.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class ComplaintFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.sdetail.ComplaintFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its message uses
    // the quoted description, so each cast below always gets a view.
    view = finder.findRequiredView(source, R.id.inptTime, "field 'inptTime'");
    target.inptTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = (TextView) view;
    view = finder.findRequiredView(source, R.id.complaintBtn, "field 'complaintBtn'");
    target.complaintBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.displayContent, "field 'displayContent'");
    target.displayContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
    target.xinxicontent = (EditText) view;
    view = finder.findRequiredView(source, R.id.depLineDes, "field 'depLineDes'");
    target.depLineDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.chezhu, "field 'chezhu'");
    target.chezhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.comptitle, "field 'comptitle'");
    target.comptitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView) view;
  }

  /**
   * Must name the same fields as inject, or a view left out would stay referenced after reset.
   */
  public static void reset(com.zenvabex.wlw.fragment.sdetail.ComplaintFragment target) {
    target.inptTime = null;
    target.dep = null;
    target.complaintBtn = null;
    target.displayContent = null;
    target.xinxicontent = null;
    target.depLineDes = null;
    target.chezhu = null;
    target.comptitle = null;
    target.des = null;
  }
}
