/*
 * Binds the seven views that MyExchangePriceOutFragment reads, txtTitle among them: each is found
 * by id in source and cast into target's field, and reset clears the same seven fields.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyExchangePriceOutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyExchangePriceOutFragment target, Object source) {
    View view;
    // Each lookup is required: a missing id makes inject fail, and a view of another class fails
    // at the cast.
    view = finder.findRequiredView(source, R.id.mysddp, "field 'mysddp'");
    target.mysddp = (TextView) view;
    view = finder.findRequiredView(source, R.id.myfbdp, "field 'myfbdp'");
    target.myfbdp = (TextView) view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtEnd, "field 'txtEnd'");
    target.txtEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  /**
   * Once reset has run, these fields stay null until inject is called again.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyExchangePriceOutFragment target) {
    target.mysddp = null;
    target.myfbdp = null;
    target.mywlq_list = null;
    target.txtCount = null;
    target.txtEnd = null;
    target.txtTitle = null;
    target.mPullRefreshView = null;
  }
}
