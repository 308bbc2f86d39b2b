/*
 * Binds the twenty widget fields of FbyunliFragment to views looked up by id, and clears them
 * again. inject must run once the layout exists and before any code touches those fields. reset
 * undoes it by setting every one of them back to null.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class FbyunliFragment$$ViewInjector {
  /**
   * Looks up each id in source through finder and casts the view to the field's widget type.
   * findRequiredView fails when the id is absent, and its message names the quoted field. A view
   * of another type fails the cast. Bindings are made one after another, so an earlier failure
   * leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final FbyunliFragment target, Object source) {
    View view;
    // The quoted text only describes the field in the error message; it does not change the
    // lookup.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.chelzzEdit, "field 'chelzzEdit'");
    target.chelzzEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.yunshusj, "field 'yunshusj'");
    target.yunshusj = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.beizhu, "field 'beizhu'");
    target.beizhu = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.lianxifangshi, "field 'lianxifangshi'");
    target.lianxifangshi = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    // radio1 and radio2 are ImageViews, not radio buttons; the fragment swaps their images itself
    // when they are tapped.
    target.radio2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.chelzzTxt, "field 'chelzzTxt'");
    target.chelzzTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yunsfs, "field 'yunsfs'");
    target.yunsfs = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.province_start, "field 'province_start'");
    target.province_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prefecture_start, "field 'prefecture_start'");
    target.prefecture_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yunshunl, "field 'yunshunl'");
    target.yunshunl = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.province_end, "field 'province_end'");
    target.province_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.chezhu, "field 'chezhu'");
    target.chezhu = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.yunshufw, "field 'yunshufw'");
    target.yunshufw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.county_start, "field 'county_start'");
    target.county_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.county_end, "field 'county_end'");
    target.county_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.jiezhirq, "field 'jiezhirq'");
    target.jiezhirq = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prefecture_end, "field 'prefecture_end'");
    target.prefecture_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.qiyunrq, "field 'qiyunrq'");
    target.qiyunrq = (android.widget.TextView) view;
  }

  /**
   * Nulls the same twenty fields that inject set, so the fragment drops its view references.
   * Calling a method on any of them after this, before another inject, throws
   * NullPointerException.
   */
  public static void reset(FbyunliFragment target) {
    target.submitBtn = null;
    target.chelzzEdit = null;
    target.yunshusj = null;
    target.beizhu = null;
    target.lianxifangshi = null;
    target.radio2 = null;
    target.chelzzTxt = null;
    target.yunsfs = null;
    target.province_start = null;
    target.prefecture_start = null;
    target.yunshunl = null;
    target.province_end = null;
    target.chezhu = null;
    target.radio1 = null;
    target.yunshufw = null;
    target.county_start = null;
    target.county_end = null;
    target.jiezhirq = null;
    target.prefecture_end = null;
    target.qiyunrq = null;
  }
}
