/*
 * Binds the views of the SearchHYNearFragment layout into that fragment's fields, and clears them
 * again. inject looks up each id through the ButterKnife Finder against source, the inflated
 * layout, and casts the result to the field's type. findRequiredView gets a field description for
 * its failure message when an id is absent. reset sets the same nine fields back to null.
 */
package com.zenvabex.wlw.fragment.hyz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.baidu.mapapi.map.MapView;
import com.zenvabex.wlw.R;

public class SearchHYNearFragment$$ViewInjector
{
  /**
   * Reached through ButterKnife.inject(this, body) in the fragment's onCreateView, before initView
   * touches any of these fields. Each cast must match the widget declared in the layout, or Java
   * throws a ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, SearchHYNearFragment target, Object source)
  {
    View mapView = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = ((LinearLayout)mapView);
    
    View result_list = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = ((ListView)result_list);
    
    View nearMapLine = finder.findRequiredView(source, R.id.nearMapLine, "field 'nearMapLine'");
    target.nearMapLine = ((ImageView)nearMapLine);
    
    View nearMapTxt = finder.findRequiredView(source, R.id.nearMapTxt, "field 'nearMapTxt'");
    target.nearMapTxt = ((TextView)nearMapTxt);
    
    View nearListTxt = finder.findRequiredView(source, R.id.nearListTxt, "field 'nearListTxt'");
    target.nearListTxt = ((TextView)nearListTxt);
    
    View nearListLine = finder.findRequiredView(source, R.id.nearListLine, "field 'nearListLine'");
    target.nearListLine = ((ImageView)nearListLine);
    
    // The map widget itself is bound from bmapView. The LinearLayout field called mapView is a
    // separate container that the fragment shows or hides.
    View mMapView = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = ((MapView)mMapView);
    
    View labelTxt = finder.findRequiredView(source, R.id.labelTxt, "field 'labelTxt'");
    target.labelTxt = ((TextView)labelTxt);
    
    View mPullRefreshView = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = ((AbPullToRefreshView)mPullRefreshView);
  }
  
  /**
   * Nulls exactly the nine fields that inject assigned, so the fragment no longer holds any of the
   * views.
   */
  public static void reset(SearchHYNearFragment target)
  {
    target.mapView = null;
    target.result_list = null;
    target.nearMapLine = null;
    target.nearMapTxt = null;
    target.nearListTxt = null;
    target.nearListLine = null;
    target.mMapView = null;
    target.labelTxt = null;
    target.mPullRefreshView = null;
  }
}
