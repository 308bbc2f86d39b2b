/*
 * Binds MyEvaluationDetailFragment's nine annotated view fields, namely text views, a rating bar,
 * an image button, a list and the pull-to-refresh container, to views in its layout and releases
 * them. inject must run before any of these fields is used, and reset nulls exactly the fields
 * inject set.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyEvaluationDetailFragment$$ViewInjector {
  /**
   * Every id goes through findRequiredView, which throws with the quoted field description if the
   * view is absent, and each cast must match the view's real class.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyEvaluationDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg, "field 'avg'");
    target.avg = (TextView) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) view;
    view = finder.findRequiredView(source, R.id.avgall, "field 'avgall'");
    target.avgall = (TextView) view;
    view = finder.findRequiredView(source, R.id.avgstarall, "field 'avgstarall'");
    target.avgstarall = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.searchBaojia, "field 'searchBaojia'");
    target.searchBaojia = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.evaluateTxt, "field 'evaluateTxt'");
    target.evaluateTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluate_list, "field 'evaluate_list'");
    target.evaluate_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  /**
   * Leaves the fragment without view references, so its callbacks must not touch these fields
   * until inject runs again.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyEvaluationDetailFragment target) {
    target.content = null;
    target.avg = null;
    target.company = null;
    target.avgall = null;
    target.avgstarall = null;
    target.searchBaojia = null;
    target.evaluateTxt = null;
    target.evaluate_list = null;
    target.mPullRefreshView = null;
  }
}
