/*
 * Binds the views of DetailHZXXFragment's layout to its fields and later clears them. inject finds
 * each view by its resource id inside source and casts it to the field's declared widget type, and
 * reset writes null to the same nineteen fields. The two methods mirror each other field for
 * field, so a view added to or removed from one needs the matching line in the other.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class DetailHZXXFragment$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when an id
   * is absent from source, so the layout must contain all nineteen ids. Each cast must match the
   * widget class used in the layout. Otherwise a ClassCastException stops binding partway, leaving
   * the earlier fields set and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.sdetail.DetailHZXXFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yxdate, "field 'yxdate'");
    target.yxdate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.linkman, "field 'linkman'");
    target.linkman = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spread_content, "field 'spread_content'");
    target.spread_content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.inpttime, "field 'inpttime'");
    target.inpttime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.islong, "field 'islong'");
    target.islong = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_common_ad, "field 'detail_common_ad'");
    target.detail_common_ad = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tousuBtn, "field 'tousuBtn'");
    target.tousuBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.infocontent, "field 'infocontent'");
    target.infocontent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.infotitle, "field 'infotitle'");
    target.infotitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.shoucangBtn, "field 'shoucangBtn'");
    target.shoucangBtn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.linktel, "field 'linktel'");
    target.linktel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lianxiBtn, "field 'lianxiBtn'");
    target.lianxiBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.spread_title, "field 'spread_title'");
    target.spread_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spread_linktel, "field 'spread_linktel'");
    target.spread_linktel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.baojiaBtn, "field 'baojiaBtn'");
    target.baojiaBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.guanzhuBtn, "field 'guanzhuBtn'");
    target.guanzhuBtn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iscredit, "field 'iscredit'");
    target.iscredit = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.infotype, "field 'infotype'");
    target.infotype = (android.widget.TextView) view;
  }

  /**
   * Drops every view reference set by inject, returning the fields to their unbound state. No view
   * is looked up here, so no source is needed.
   */
  public static void reset(com.zenvabex.wlw.fragment.sdetail.DetailHZXXFragment target) {
    target.dep = null;
    target.yxdate = null;
    target.linkman = null;
    target.spread_content = null;
    target.inpttime = null;
    target.islong = null;
    target.detail_common_ad = null;
    target.tousuBtn = null;
    target.infocontent = null;
    target.infotitle = null;
    target.shoucangBtn = null;
    target.linktel = null;
    target.lianxiBtn = null;
    target.spread_title = null;
    target.spread_linktel = null;
    target.baojiaBtn = null;
    target.guanzhuBtn = null;
    target.iscredit = null;
    target.infotype = null;
  }
}
