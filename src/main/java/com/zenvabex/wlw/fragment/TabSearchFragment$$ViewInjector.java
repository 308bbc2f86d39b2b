/*
 * Binds the ten widget fields of TabSearchFragment to views from an inflated layout and clears
 * them again. inject finds each view by id in source through the ButterKnife finder and casts it
 * into its field. reset nulls those fields once the layout is no longer used.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class TabSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabSearchFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from source,
    // and each cast throws ClassCastException when the layout holds a different widget type there.
    view = finder.findRequiredView(source, R.id.shyunli, "field 'shyunli'");
    target.shyunli = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.s_5_txtView, "field 's_5_txtView'");
    target.s_5_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shzhuanxian, "field 'shzhuanxian'");
    target.shzhuanxian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shhuoyuan, "field 'shhuoyuan'");
    target.shhuoyuan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shqiyecx, "field 'shqiyecx'");
    target.shqiyecx = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.s_4_txtView, "field 's_4_txtView'");
    target.s_4_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_3_txtView, "field 's_3_txtView'");
    target.s_3_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_1_txtView, "field 's_1_txtView'");
    target.s_1_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_2_txtView, "field 's_2_txtView'");
    target.s_2_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.shhezuo, "field 'shhezuo'");
    target.shhezuo = (LinearLayout) view;
  }

  /**
   * Must clear the same ten fields that inject sets, so that no field keeps a view from a
   * discarded layout.
   */
  public static void reset(TabSearchFragment target) {
    target.shyunli = null;
    target.s_5_txtView = null;
    target.shzhuanxian = null;
    target.shhuoyuan = null;
    target.shqiyecx = null;
    target.s_4_txtView = null;
    target.s_3_txtView = null;
    target.s_1_txtView = null;
    target.s_2_txtView = null;
    target.shhezuo = null;
  }
}
