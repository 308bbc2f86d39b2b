/*
 * Binds the six views that MyExchangePriceFragment reads: each is found by id in source and cast
 * into the matching field of target, and reset sets the same fields back to null.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyExchangePriceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyExchangePriceFragment target, Object source) {
    View view;
    // Every lookup is required, so inject fails if the layout lacks any of these ids; a view of
    // another class fails at its cast.
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.txtEnd, "field 'txtEnd'");
    target.txtEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.myfbdp, "field 'myfbdp'");
    target.myfbdp = (TextView) view;
    view = finder.findRequiredView(source, R.id.mysddp, "field 'mysddp'");
    target.mysddp = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
  }

  /**
   * After reset these fields stay null until inject runs again for a new view.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyExchangePriceFragment target) {
    target.mywlq_list = null;
    target.txtEnd = null;
    target.mPullRefreshView = null;
    target.myfbdp = null;
    target.mysddp = null;
    target.txtCount = null;
  }
}
