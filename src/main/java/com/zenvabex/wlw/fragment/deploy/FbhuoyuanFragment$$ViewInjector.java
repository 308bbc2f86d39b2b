/*
 * Binds the fragment's annotated view fields to views in an inflated layout and clears them again.
 * inject looks up each id through the Butter Knife finder on the given source and casts the result
 * to the field's declared widget type. reset sets the same fields back to null. Both methods cover
 * the same 21 fields, so a field added to one needs adding to the other.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class FbhuoyuanFragment$$ViewInjector {
  /**
   * The source is the root searched for each id; FbhuoyuanFragment passes its inflated body
   * through ButterKnife.inject. findRequiredView fails with an error naming the quoted field when
   * an id is absent, so every listed id must exist in the layout. Each cast throws
   * ClassCastException if the layout holds a different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.deploy.FbhuoyuanFragment target, Object source) {
    View view;
    // The order of these lookups has no effect, since each pair writes only its own field.
    view = finder.findRequiredView(source, R.id.jiezhirq, "field 'jiezhirq'");
    target.jiezhirq = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.radio4, "field 'radio4'");
    target.radio4 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.yunshuzq, "field 'yunshuzq'");
    target.yunshuzq = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.yunjiayq, "field 'yunjiayq'");
    target.yunjiayq = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.huowugg, "field 'huowugg'");
    target.huowugg = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.radio3, "field 'radio3'");
    target.radio3 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.prefecture_start, "field 'prefecture_start'");
    target.prefecture_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.huowuname, "field 'huowuname'");
    target.huowuname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.qiyunrq, "field 'qiyunrq'");
    target.qiyunrq = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.chelzzTxt, "field 'chelzzTxt'");
    target.chelzzTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.county_end, "field 'county_end'");
    target.county_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.province_end, "field 'province_end'");
    target.province_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.beizhu, "field 'beizhu'");
    target.beizhu = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.county_start, "field 'county_start'");
    target.county_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prefecture_end, "field 'prefecture_end'");
    target.prefecture_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lianxifangshi, "field 'lianxifangshi'");
    target.lianxifangshi = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.province_start, "field 'province_start'");
    target.province_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.chezhu, "field 'chezhu'");
    target.chezhu = (android.widget.EditText) view;
  }

  /**
   * Drops the fragment's references to every view that inject set. Code that reads these fields
   * afterwards gets null until inject runs again.
   */
  public static void reset(com.zenvabex.wlw.fragment.deploy.FbhuoyuanFragment target) {
    target.jiezhirq = null;
    target.radio4 = null;
    target.yunshuzq = null;
    target.radio1 = null;
    target.submitBtn = null;
    target.yunjiayq = null;
    target.huowugg = null;
    target.radio3 = null;
    target.prefecture_start = null;
    target.huowuname = null;
    target.qiyunrq = null;
    target.chelzzTxt = null;
    target.county_end = null;
    target.province_end = null;
    target.beizhu = null;
    target.county_start = null;
    target.prefecture_end = null;
    target.lianxifangshi = null;
    target.province_start = null;
    target.radio2 = null;
    target.chezhu = null;
  }
}
