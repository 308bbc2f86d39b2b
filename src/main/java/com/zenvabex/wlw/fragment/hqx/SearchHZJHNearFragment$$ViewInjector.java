/*
 * Binds the nearby-search fragment's nine view fields to views in an inflated layout, and clears
 * them again. inject looks up each id in source through the finder and casts the view it finds to
 * the field's widget type. reset nulls the same nine fields, so the fragment stops holding those
 * views once the layout is released.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class SearchHZJHNearFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchHZJHNearFragment target, Object source) {
    View view;
    // The string names the field for the error the finder raises when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nearMapTxt, "field 'nearMapTxt'");
    target.nearMapTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.labelTxt, "field 'labelTxt'");
    target.labelTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (com.ab.view.pullview.AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.nearListTxt, "field 'nearListTxt'");
    target.nearListTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.nearListLine, "field 'nearListLine'");
    target.nearListLine = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.nearMapLine, "field 'nearMapLine'");
    target.nearMapLine = (android.widget.ImageView) view;
    // The bmapView id fills the field mMapView, so the id and the field name differ here only.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (com.baidu.mapapi.map.MapView) view;
  }

  /**
   * Clears exactly the fields that inject sets, one for one.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchHZJHNearFragment target) {
    target.result_list = null;
    target.mapView = null;
    target.nearMapTxt = null;
    target.labelTxt = null;
    target.mPullRefreshView = null;
    target.nearListTxt = null;
    target.nearListLine = null;
    target.nearMapLine = null;
    target.mMapView = null;
  }
}
