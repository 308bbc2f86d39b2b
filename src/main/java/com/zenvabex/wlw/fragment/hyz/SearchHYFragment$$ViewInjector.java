/*
 * Binds each view field of SearchHYFragment to its layout view by ID, and clears those fields
 * again. inject must run on the inflated view before the fragment reads any of these fields, and
 * reset drops the references once the views are no longer needed.
 */
package com.zenvabex.wlw.fragment.hyz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class SearchHYFragment$$ViewInjector {
  /**
   * Each view is looked up by its ID in the source through the finder and then cast to the field's
   * declared type. All eleven lookups use findRequiredView, so an ID missing from the layout fails
   * here with a message naming the field, instead of leaving a null field. A view of the wrong
   * class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hyz.SearchHYFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sEndBtn, "field 'sEndBtn'");
    target.sEndBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.sStartBtn, "field 'sStartBtn'");
    target.sStartBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.sEndEdit, "field 'sEndEdit'");
    target.sEndEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.sStartEdit, "field 'sStartEdit'");
    target.sStartEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.searchResultNum, "field 'searchResultNum'");
    target.searchResultNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchNearBtn, "field 'searchNearBtn'");
    target.searchNearBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = (EditText) view;
    view = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
    target.searchNewNum = (TextView) view;
  }

  /**
   * Sets the same eleven fields back to null so that the fragment holds no view references. It
   * does not use a finder or a source.
   */
  public static void reset(com.zenvabex.wlw.fragment.hyz.SearchHYFragment target) {
    target.sEndBtn = null;
    target.searchBtn = null;
    target.result_list = null;
    target.sStartBtn = null;
    target.sEndEdit = null;
    target.sStartEdit = null;
    target.mPullRefreshView = null;
    target.searchResultNum = null;
    target.searchNearBtn = null;
    target.keyword = null;
    target.searchNewNum = null;
  }
}
