/*
 * Copies the eight views of the company search layout into the matching fields of
 * SearchQYFragment, and later clears them. inject looks up each id through the ButterKnife Finder,
 * which fails with the given field description when the id is absent. It then casts the view to
 * the field's type. reset sets the same eight fields back to null.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class SearchQYFragment$$ViewInjector {
  /**
   * Each lookup is a required one, so a layout lacking any of these ids stops the binding at that
   * view. Each cast must match the widget class the layout declares for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchQYFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchResultNum, "field 'searchResultNum'");
    target.searchResultNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.keyGridView, "field 'keyGridView'");
    target.keyGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.searchNearBtn, "field 'searchNearBtn'");
    target.searchNearBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.keywordEdit, "field 'keywordEdit'");
    target.keywordEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
    target.searchNewNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
  }

  /**
   * Clears exactly the fields inject filled, so the fragment keeps no references to a discarded
   * view hierarchy.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchQYFragment target) {
    target.searchResultNum = null;
    target.searchBtn = null;
    target.result_list = null;
    target.keyGridView = null;
    target.searchNearBtn = null;
    target.keywordEdit = null;
    target.searchNewNum = null;
    target.mPullRefreshView = null;
  }
}
