/*
 * Binds the result list, the pull-to-refresh container, the add button and the searchNewNum text
 * of HFYgzListFragment by id. reset sets those four fields back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class HFYgzListFragment$$ViewInjector {
  /**
   * A missing id fails in findRequiredView with the quoted field name in the message. The pull
   * view must be an AbPullToRefreshView for its cast to hold.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.HFYgzListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.addYunBtn, "field 'addYunBtn'");
    target.addYunBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
    target.searchNewNum = (TextView) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.HFYgzListFragment target) {
    target.result_list = null;
    target.mPullRefreshView = null;
    target.addYunBtn = null;
    target.searchNewNum = null;
  }
}
