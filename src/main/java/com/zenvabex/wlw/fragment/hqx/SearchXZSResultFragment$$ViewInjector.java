/*
 * Binds the four views that SearchXZSResultFragment reads to its fields and clears them again.
 * inject looks up each id in the source and casts the view to that field's type, and reset undoes
 * the binding.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class SearchXZSResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchXZSResultFragment target, Object source) {
    View view;
    // The quoted text names the field, so a view that cannot be found is reported against that
    // field.
    view = finder.findRequiredView(source, R.id.keyTitle, "field 'keyTitle'");
    target.keyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.resultTitle, "field 'resultTitle'");
    target.resultTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
  }

  /**
   * Nulls the same four fields that inject set, so the target stops holding its views.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchXZSResultFragment target) {
    target.keyTitle = null;
    target.resultTitle = null;
    target.mPullRefreshView = null;
    target.result_list = null;
  }
}
