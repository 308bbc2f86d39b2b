/*
 * Copies the views of a DetailCYFragment layout into the fragment's fields and clears them again.
 * inject looks up each of 24 view ids in the source through ButterKnife's Finder and casts each
 * result to the type of its field. reset sets the same 24 fields to null. Both methods must list
 * the same fields, so a field added to one belongs in the other too.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

/**
 * Field and method binding for {@link DetailCYFragment}.  This class is generated
 * by {@link InjectViewProcessor} at compile time.  To modify or replace the
 * generated code in this class, you must change the code generator.
 *
 * @see InjectViewProcessor
 */
public class DetailCYFragment$$ViewInjector {
  /**
   * Every lookup is required. findRequiredView fails with an exception that carries the quoted
   * field description when the id is absent from source, so the layout must contain each id listed
   * here. The cast fails if the view at that id has a different class. guanzhuBtn and shoucangBtn
   * are cast to TextView, while lianxiBtn, tousuBtn and baojiaBtn are cast to ImageButton.
   */
  public static void inject(ButterKnife.Finder finder, final DetailCYFragment target, Object source) {
    View view;
    // The local view is reused for each lookup; only the cast result is kept, in the target field
    // that matches the id.
    view = finder.findRequiredView(source, R.id.yxdate, "field 'yxdate'");
    target.yxdate = (TextView)view;
    view = finder.findRequiredView(source, R.id.timeinterval, "field 'timeinterval'");
    target.timeinterval = (TextView)view;
    view = finder.findRequiredView(source, R.id.linkman, "field 'linkman'");
    target.linkman = (TextView)view;
    view = finder.findRequiredView(source, R.id.islong, "field 'islong'");
    target.islong = (ImageView)view;
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = (TextView)view;
    view = finder.findRequiredView(source, R.id.detail_common_ad, "field 'detail_common_ad'");
    target.detail_common_ad = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.transtype, "field 'transtype'");
    target.transtype = (TextView)view;
    view = finder.findRequiredView(source, R.id.spread_content, "field 'spread_content'");
    target.spread_content = (TextView)view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView)view;
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView)view;
    view = finder.findRequiredView(source, R.id.spread_linktel, "field 'spread_linktel'");
    target.spread_linktel = (TextView)view;
    view = finder.findRequiredView(source, R.id.iscredit, "field 'iscredit'");
    target.iscredit = (ImageView)view;
    view = finder.findRequiredView(source, R.id.lianxiBtn, "field 'lianxiBtn'");
    target.lianxiBtn = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.guanzhuBtn, "field 'guanzhuBtn'");
    target.guanzhuBtn = (TextView)view;
    view = finder.findRequiredView(source, R.id.infotype, "field 'infotype'");
    target.infotype = (TextView)view;
    view = finder.findRequiredView(source, R.id.shoucangBtn, "field 'shoucangBtn'");
    target.shoucangBtn = (TextView)view;
    view = finder.findRequiredView(source, R.id.isback, "field 'isback'");
    target.isback = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tousuBtn, "field 'tousuBtn'");
    target.tousuBtn = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.pricememo, "field 'pricememo'");
    target.pricememo = (TextView)view;
    view = finder.findRequiredView(source, R.id.infotitle, "field 'infotitle'");
    target.infotitle = (TextView)view;
    view = finder.findRequiredView(source, R.id.statdate, "field 'statdate'");
    target.statdate = (TextView)view;
    view = finder.findRequiredView(source, R.id.baojiaBtn, "field 'baojiaBtn'");
    target.baojiaBtn = (ImageButton)view;
    view = finder.findRequiredView(source, R.id.linktel, "field 'linktel'");
    target.linktel = (TextView)view;
    view = finder.findRequiredView(source, R.id.spread_title, "field 'spread_title'");
    target.spread_title = (TextView)view;
  }

  /**
   * Drops each view reference that inject stored, so target no longer points into its old layout.
   * Reading any of these fields afterwards gives null until inject runs again.
   */
  public static void reset(DetailCYFragment target) {
    target.yxdate = null;
    target.timeinterval = null;
    target.linkman = null;
    target.islong = null;
    target.dep = null;
    target.detail_common_ad = null;
    target.transtype = null;
    target.spread_content = null;
    target.des = null;
    target.remark = null;
    target.spread_linktel = null;
    target.iscredit = null;
    target.lianxiBtn = null;
    target.guanzhuBtn = null;
    target.infotype = null;
    target.shoucangBtn = null;
    target.isback = null;
    target.tousuBtn = null;
    target.pricememo = null;
    target.infotitle = null;
    target.statdate = null;
    target.baojiaBtn = null;
    target.linktel = null;
    target.spread_title = null;
  }
}
