/*
 * Binds the detail fragment's view fields to views in an inflated layout, and clears them again.
 * inject looks up each view by its R.id through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. reset sets the same fields back to null. inject can
 * only succeed once the layout exists, because every lookup is required.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class DetailZXXXFragment$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so injection stops at the first missing view, and fields assigned before that point
   * stay set. Each cast also fails if the layout puts the id on another widget type; for example,
   * shoucangBtn and guanzhuBtn must be TextViews, while lianxiBtn, baojiaBtn and tousuBtn must be
   * ImageButtons.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.sdetail.DetailZXXXFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linktel, "field 'linktel'");
    target.linktel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tousuBtn, "field 'tousuBtn'");
    target.tousuBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView) view;
    view = finder.findRequiredView(source, R.id.isget, "field 'isget'");
    target.isget = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sendaddr, "field 'sendaddr'");
    target.sendaddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = (TextView) view;
    view = finder.findRequiredView(source, R.id.issend, "field 'issend'");
    target.issend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.spread_content, "field 'spread_content'");
    target.spread_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iscredit, "field 'iscredit'");
    target.iscredit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.shoucangBtn, "field 'shoucangBtn'");
    target.shoucangBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.spread_linktel, "field 'spread_linktel'");
    target.spread_linktel = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_common_ad, "field 'detail_common_ad'");
    target.detail_common_ad = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.spread_title, "field 'spread_title'");
    target.spread_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.transtype, "field 'transtype'");
    target.transtype = (TextView) view;
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView) view;
    view = finder.findRequiredView(source, R.id.linkman, "field 'linkman'");
    target.linkman = (TextView) view;
    view = finder.findRequiredView(source, R.id.baojiaBtn, "field 'baojiaBtn'");
    target.baojiaBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.infotitle, "field 'infotitle'");
    target.infotitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pricememo, "field 'pricememo'");
    target.pricememo = (TextView) view;
    view = finder.findRequiredView(source, R.id.lianxiBtn, "field 'lianxiBtn'");
    target.lianxiBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.infotype, "field 'infotype'");
    target.infotype = (TextView) view;
    view = finder.findRequiredView(source, R.id.timeinterval, "field 'timeinterval'");
    target.timeinterval = (TextView) view;
    view = finder.findRequiredView(source, R.id.getaddr, "field 'getaddr'");
    target.getaddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.guanzhuBtn, "field 'guanzhuBtn'");
    target.guanzhuBtn = (TextView) view;
  }

  /**
   * Drops every reference that inject assigned, so the fragment no longer holds views of a
   * discarded layout. The field list mirrors inject's, so a field added to one list must also be
   * added to the other.
   */
  public static void reset(com.zenvabex.wlw.fragment.sdetail.DetailZXXXFragment target) {
    target.linktel = null;
    target.tousuBtn = null;
    target.des = null;
    target.isget = null;
    target.sendaddr = null;
    target.dep = null;
    target.issend = null;
    target.spread_content = null;
    target.iscredit = null;
    target.shoucangBtn = null;
    target.spread_linktel = null;
    target.detail_common_ad = null;
    target.spread_title = null;
    target.transtype = null;
    target.remark = null;
    target.linkman = null;
    target.baojiaBtn = null;
    target.infotitle = null;
    target.pricememo = null;
    target.lianxiBtn = null;
    target.infotype = null;
    target.timeinterval = null;
    target.getaddr = null;
    target.guanzhuBtn = null;
  }
}
