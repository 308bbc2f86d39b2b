/*
 * Binds the knowledge list fragment's pull-to-refresh container, its two count labels and its list
 * from the inflated layout. reset sets those four fields back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class HFWlzsFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw with the field name in its message. Each view must
   * also match its cast, whether AbPullToRefreshView, TextView or ListView.
   */
  public static void inject(ButterKnife.Finder finder, HFWlzsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
    target.searchNewNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchResultNum, "field 'searchResultNum'");
    target.searchResultNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
  }

  public static void reset(HFWlzsFragment target) {
    target.mPullRefreshView = null;
    target.searchNewNum = null;
    target.searchResultNum = null;
    target.result_list = null;
  }
}
