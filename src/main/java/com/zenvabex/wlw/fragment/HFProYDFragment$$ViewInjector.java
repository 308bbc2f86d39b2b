/*
 * Binds the seven annotated view fields of HFProYDFragment to views found in a source, which is
 * the inflated layout the fragment passes in. It can also clear those fields again.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class HFProYDFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails if the id is absent from the source, naming the
   * quoted field. A layout missing any of these ids therefore fails here, before any listener is
   * set.
   */
  public static void inject(ButterKnife.Finder finder, final HFProYDFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.county_end, "field 'county_end'");
    target.county_end = (TextView) view;
    view = finder.findRequiredView(source, R.id.province_start, "field 'province_start'");
    target.province_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.prefecture_end, "field 'prefecture_end'");
    target.prefecture_end = (TextView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.prefecture_start, "field 'prefecture_start'");
    target.prefecture_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.province_end, "field 'province_end'");
    target.province_end = (TextView) view;
    view = finder.findRequiredView(source, R.id.county_start, "field 'county_start'");
    target.county_start = (TextView) view;
  }

  /**
   * Nulls every bound field so the fragment stops holding the views.
   */
  public static void reset(HFProYDFragment target) {
    target.county_end = null;
    target.province_start = null;
    target.prefecture_end = null;
    target.submitBtn = null;
    target.prefecture_start = null;
    target.province_end = null;
    target.county_start = null;
  }
}
