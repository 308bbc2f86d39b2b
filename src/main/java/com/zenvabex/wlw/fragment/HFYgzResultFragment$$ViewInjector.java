/*
 * Binds the title text, the result list and the pull-to-refresh container of HFYgzResultFragment
 * by id. reset sets those three fields back to null.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class HFYgzResultFragment$$ViewInjector {
  /**
   * findRequiredView fails for a missing id with the quoted field name in the message, and a
   * widget of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.HFYgzResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resultTitle, "field 'resultTitle'");
    target.resultTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.HFYgzResultFragment target) {
    target.resultTitle = null;
    target.mywlq_list = null;
    target.mPullRefreshView = null;
  }
}
