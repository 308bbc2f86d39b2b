/*
 * Binds the keyword-search fragment's four view fields from an inflated layout and nulls them in
 * reset. inject looks up each id through the finder, which requires the view to exist, and casts
 * it to the field's type.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class SearchHZJHResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchHZJHResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.keyTitle, "field 'keyTitle'");
    target.keyTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.resultTitle, "field 'resultTitle'");
    target.resultTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (com.ab.view.pullview.AbPullToRefreshView) view;
  }

  /**
   * Clears the same four fields that inject sets.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchHZJHResultFragment target) {
    target.result_list = null;
    target.keyTitle = null;
    target.resultTitle = null;
    target.mPullRefreshView = null;
  }
}
