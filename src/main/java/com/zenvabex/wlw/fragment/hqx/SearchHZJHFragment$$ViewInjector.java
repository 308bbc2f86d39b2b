/*
 * Binds SearchHZJHFragment's eight views: the keyword grid, the search and nearby buttons, two
 * counters, the result list, the pull-to-refresh wrapper and the keyword box. inject finds each id
 * in the source through the ButterKnife Finder and casts it to the field's type. reset nulls every
 * one of those fields.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class SearchHZJHFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchHZJHFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keyGridView, "field 'keyGridView'");
    target.keyGridView = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.searchNearBtn, "field 'searchNearBtn'");
    target.searchNearBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.searchResultNum, "field 'searchResultNum'");
    target.searchResultNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (android.widget.ListView) view;
    // The view under mPullRefreshView must be the library's AbPullToRefreshView, or this cast
    // throws.
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (com.ab.view.pullview.AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
    target.searchNewNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.keywordEdit, "field 'keywordEdit'");
    target.keywordEdit = (android.widget.EditText) view;
  }

  /**
   * Every field inject sets has its matching null here, so no view outlives the fragment's view.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchHZJHFragment target) {
    target.keyGridView = null;
    target.searchNearBtn = null;
    target.searchBtn = null;
    target.searchResultNum = null;
    target.result_list = null;
    target.mPullRefreshView = null;
    target.searchNewNum = null;
    target.keywordEdit = null;
  }
}
