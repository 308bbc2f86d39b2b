/*
 * Copies the nine views of the nearby-companies layout into SearchQYNearFragment's fields, and
 * later clears them. inject resolves each id with the ButterKnife Finder, which fails with the
 * field description if an id is missing, and casts the view to the field type. reset nulls the
 * same nine fields.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.baidu.mapapi.map.MapView;
import com.zenvabex.wlw.R;

public class SearchQYNearFragment$$ViewInjector {
  /**
   * The map widget comes from the bmapView id into mMapView. The mapView field instead gets a
   * LinearLayout from its own id, which the fragment shows or hides when the tabs switch.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.hqx.SearchQYNearFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearMapLine, "field 'nearMapLine'");
    target.nearMapLine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nearMapTxt, "field 'nearMapTxt'");
    target.nearMapTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.labelTxt, "field 'labelTxt'");
    target.labelTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.nearListTxt, "field 'nearListTxt'");
    target.nearListTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.nearListLine, "field 'nearListLine'");
    target.nearListLine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
  }

  /**
   * Clears exactly the fields inject filled, including mMapView, which the fragment also uses to
   * tear down the map in onDestroyView.
   */
  public static void reset(com.zenvabex.wlw.fragment.hqx.SearchQYNearFragment target) {
    target.nearMapLine = null;
    target.mapView = null;
    target.nearMapTxt = null;
    target.mPullRefreshView = null;
    target.labelTxt = null;
    target.nearListTxt = null;
    target.nearListLine = null;
    target.mMapView = null;
    target.result_list = null;
  }
}
