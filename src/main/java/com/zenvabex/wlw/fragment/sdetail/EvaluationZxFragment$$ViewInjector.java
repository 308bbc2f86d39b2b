/*
 * Binds EvaluationZxFragment's input box, submit button, two count labels, pull-to-refresh
 * container and comment list from its layout through required lookups, and reset nulls all six
 * fields again.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class EvaluationZxFragment$$ViewInjector {
  /**
   * Each lookup throws if its id is missing from the inflated layout, so the layout must contain
   * all six views.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.sdetail.EvaluationZxFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
    target.xinxicontent = (EditText) view;
    view = finder.findRequiredView(source, R.id.plBtn, "field 'plBtn'");
    target.plBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.isdot, "field 'isdot'");
    target.isdot = (TextView) view;
    view = finder.findRequiredView(source, R.id.commentnum, "field 'commentnum'");
    target.commentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.evaluate_list, "field 'evaluate_list'");
    target.evaluate_list = (ListView) view;
  }

  /**
   * Must null the same six fields inject assigns.
   */
  public static void reset(com.zenvabex.wlw.fragment.sdetail.EvaluationZxFragment target) {
    target.xinxicontent = null;
    target.plBtn = null;
    target.isdot = null;
    target.commentnum = null;
    target.mPullRefreshView = null;
    target.evaluate_list = null;
  }
}
