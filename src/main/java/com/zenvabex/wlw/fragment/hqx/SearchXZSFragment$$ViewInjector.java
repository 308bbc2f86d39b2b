/*
 * Binds and unbinds the seven views of SearchXZSFragment. inject finds each id in source through
 * the finder and casts the view into its field. reset nulls the same seven fields, so any field
 * added to inject needs a matching line in reset.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class SearchXZSFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchXZSFragment target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source and reports the quoted field name.
    // Each cast relies on the layout using that widget type for the id.
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.keyGridView, "field 'keyGridView'");
    target.keyGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.searchResultNum, "field 'searchResultNum'");
    target.searchResultNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
    target.searchNewNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.keywordEdit, "field 'keywordEdit'");
    target.keywordEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
  }

  /**
   * Clears every reference inject stored, so the target no longer holds the views after unbinding.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchXZSFragment target) {
    target.searchBtn = null;
    target.keyGridView = null;
    target.searchResultNum = null;
    target.searchNewNum = null;
    target.mPullRefreshView = null;
    target.keywordEdit = null;
    target.result_list = null;
  }
}
