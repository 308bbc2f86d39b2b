/*
 * Binds the eleven views FbhezuoFragment annotates with @InjectView and later releases them.
 * ButterKnife.inject ends up in inject, which looks up each view id in source, casts it to the
 * field's widget type and stores it on target. The bound fields must exist before the fragment
 * attaches listeners to them, and reset drops the same fields again.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class FbhezuoFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails at once rather than leaving a
   * null field; the quoted text names the field in that failure. The casts must match the widget
   * types in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.deploy.FbhezuoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hezuotype, "field 'hezuotype'");
    target.hezuotype = (TextView) view;
    view = finder.findRequiredView(source, R.id.xinxibiaoti, "field 'xinxibiaoti'");
    target.xinxibiaoti = (EditText) view;
    view = finder.findRequiredView(source, R.id.county_start, "field 'county_start'");
    target.county_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
    target.xinxicontent = (EditText) view;
    view = finder.findRequiredView(source, R.id.jiezhirq, "field 'jiezhirq'");
    target.jiezhirq = (TextView) view;
    view = finder.findRequiredView(source, R.id.province_start, "field 'province_start'");
    target.province_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.lianxifangshi, "field 'lianxifangshi'");
    target.lianxifangshi = (EditText) view;
    view = finder.findRequiredView(source, R.id.chezhu, "field 'chezhu'");
    target.chezhu = (EditText) view;
    view = finder.findRequiredView(source, R.id.prefecture_start, "field 'prefecture_start'");
    target.prefecture_start = (TextView) view;
  }

  /**
   * Nulls exactly the eleven fields that inject sets, so the fragment keeps no references to views
   * from a torn-down layout.
   */
  public static void reset(com.zenvabex.wlw.fragment.deploy.FbhezuoFragment target) {
    target.hezuotype = null;
    target.xinxibiaoti = null;
    target.county_start = null;
    target.submitBtn = null;
    target.radio1 = null;
    target.xinxicontent = null;
    target.jiezhirq = null;
    target.province_start = null;
    target.lianxifangshi = null;
    target.chezhu = null;
    target.prefecture_start = null;
  }
}
