/*
 * Binds the nine view fields of MyFavorFragment to the views with matching ids found through a
 * ButterKnife finder, and clears them again. inject must run once the layout exists, and reset
 * drops every reference it set.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyFavorFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description when the id
   * is absent. The result is then cast to the field's type, so a view of another class fails at
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyFavorFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearhyTxt, "field 'nearhyTxt'");
    target.nearhyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.nearzixunTxt, "field 'nearzixunTxt'");
    target.nearzixunTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.neardlTxt, "field 'neardlTxt'");
    target.neardlTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.nearzxTxt, "field 'nearzxTxt'");
    target.nearzxTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.nearhzjhTxt, "field 'nearhzjhTxt'");
    target.nearhzjhTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
  }

  /**
   * Sets all nine fields back to null. Any code that reads them afterwards gets null until inject
   * runs again.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyFavorFragment target) {
    target.nearhyTxt = null;
    target.nearzixunTxt = null;
    target.txtCount = null;
    target.mPullRefreshView = null;
    target.neardlTxt = null;
    target.txtTitle = null;
    target.nearzxTxt = null;
    target.nearhzjhTxt = null;
    target.mywlq_list = null;
  }
}
