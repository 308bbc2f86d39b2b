/*
 * Binds the seven annotated views of EvaluationFragment from an inflated layout and later releases
 * them. inject looks each id up through the finder, whose findRequiredView throws if the view is
 * missing, and casts the result into the matching package-visible field. reset nulls the same
 * seven fields so the fragment keeps no view references once it is torn down.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class EvaluationFragment$$ViewInjector {
  /**
   * Runs from ButterKnife.inject(this, body); afterwards every bound field is non-null, so the
   * fragment code can use them without checks.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.sdetail.EvaluationFragment target, Object source) {
    View view;
    // The string only labels the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.complaintBtn, "field 'complaintBtn'");
    target.complaintBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.avg3, "field 'avg3'");
    target.avg3 = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.avg4, "field 'avg4'");
    target.avg4 = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
    target.xinxicontent = (EditText) view;
    view = finder.findRequiredView(source, R.id.avg2, "field 'avg2'");
    target.avg2 = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg1, "field 'avg1'");
    target.avg1 = (RatingBar) view;
  }

  /**
   * Must clear exactly the fields inject set; a field added to one method needs adding to the
   * other.
   */
  public static void reset(com.zenvabex.wlw.fragment.sdetail.EvaluationFragment target) {
    target.complaintBtn = null;
    target.avg3 = null;
    target.avg4 = null;
    target.xinxicontent = null;
    target.avg2 = null;
    target.company = null;
    target.avg1 = null;
  }
}
