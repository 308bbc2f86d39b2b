/*
 * Binds MyWlqFragment's list, count label and pull-to-refresh container to views in its layout,
 * and reset sets the three fields back to null. The view under mPullRefreshView must be an
 * AbPullToRefreshView or the cast fails, and any missing id makes findRequiredView fail.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyWlqFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyWlqFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.my.MyWlqFragment target) {
    target.mywlq_list = null;
    target.txtCount = null;
    target.mPullRefreshView = null;
  }
}
