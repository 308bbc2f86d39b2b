/*
 * Binds and unbinds the four views of SearchQYResultFragment. inject looks up each id in source
 * through the finder and casts the view into the matching field. reset sets those same fields back
 * to null.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class SearchQYResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchQYResultFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source and names the quoted field in its
    // message. Each cast assumes the layout declares that view type for the id.
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.keyTitle, "field 'keyTitle'");
    target.keyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.resultTitle, "field 'resultTitle'");
    target.resultTitle = (TextView) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchQYResultFragment target) {
    target.result_list = null;
    target.keyTitle = null;
    target.mPullRefreshView = null;
    target.resultTitle = null;
  }
}
