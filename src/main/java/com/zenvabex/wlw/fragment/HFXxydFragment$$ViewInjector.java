/*
 * Finds the five views of the route list screen in source by id, casts each to its field's type
 * and stores it on the fragment; reset nulls the same five fields. Every lookup is required, so a
 * layout lacking any of these ids fails here instead of leaving a null field.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class HFXxydFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HFXxydFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mysddp, "field 'mysddp'");
    target.mysddp = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.myfbdp, "field 'myfbdp'");
    target.myfbdp = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  public static void reset(HFXxydFragment target) {
    target.mysddp = null;
    target.txtCount = null;
    target.mywlq_list = null;
    target.myfbdp = null;
    target.mPullRefreshView = null;
  }
}
