/*
 * Binds the common-questions ListView and its AbPullToRefreshView by id into result_list and
 * mPullRefreshView. A missing id makes findRequiredView fail, and reset nulls both references.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class HCommonQuesFragment$$ViewInjector {
  public static void inject(Finder finder, HCommonQuesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  public static void reset(HCommonQuesFragment target) {
    target.result_list = null;
    target.mPullRefreshView = null;
  }
}
