/*
 * Binds MyCxFragment's seven annotated view fields to views in its inflated layout and clears them
 * again. inject looks up each id with findRequiredView and casts the result to the field's type,
 * while reset sets the same fields to null.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyCxFragment$$ViewInjector {
  /**
   * Each lookup fails with an error naming the field when the id is absent, so a layout missing
   * any of these views stops injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyCxFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtCountEnd, "field 'txtCountEnd'");
    target.txtCountEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtCountHead, "field 'txtCountHead'");
    target.txtCountHead = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.myfbdp, "field 'myfbdp'");
    target.myfbdp = (TextView) view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.mysddp, "field 'mysddp'");
    target.mysddp = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
  }

  /**
   * Afterwards the fragment holds no view references until inject runs again.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyCxFragment target) {
    target.txtCountEnd = null;
    target.txtCountHead = null;
    target.mPullRefreshView = null;
    target.myfbdp = null;
    target.mywlq_list = null;
    target.mysddp = null;
    target.txtCount = null;
  }
}
