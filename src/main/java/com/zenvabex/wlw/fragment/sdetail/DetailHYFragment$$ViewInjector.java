/*
 * Binds each of DetailHYFragment's twenty-four view fields to its widget in an inflated layout,
 * and clears them again. inject looks up every id in source through the ButterKnife Finder, casts
 * the view to the field's declared widget type and stores it on target. reset nulls the same
 * twenty-four fields. DetailHYFragment calls ButterKnife.inject(this, body) right after inflating
 * its layout, so source here is that inflated body.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class DetailHYFragment$$ViewInjector
{
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, and the
     * quoted description names the field in that error. A layout whose widget type differs from
     * the field fails at the cast. Each lookup is independent of the others, so their order does
     * not matter.
     */
    public static void inject(ButterKnife.Finder finder, final DetailHYFragment target, Object source)
    {
        // One local is reused for every lookup, because each result is cast and stored at once.
        View view;
        view = finder.findRequiredView(source, R.id.iscredit, "field 'iscredit'");
        target.iscredit = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pricememo, "field 'pricememo'");
        target.pricememo = (TextView) view;
        view = finder.findRequiredView(source, R.id.spread_content, "field 'spread_content'");
        target.spread_content = (TextView) view;
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (TextView) view;
        view = finder.findRequiredView(source, R.id.spread_linktel, "field 'spread_linktel'");
        target.spread_linktel = (TextView) view;
        view = finder.findRequiredView(source, R.id.startdate, "field 'startdate'");
        target.startdate = (TextView) view;
        view = finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des = (TextView) view;
        view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
        target.weight = (TextView) view;
        view = finder.findRequiredView(source, R.id.infotype, "field 'infotype'");
        target.infotype = (TextView) view;
        view = finder.findRequiredView(source, R.id.baojiaBtn, "field 'baojiaBtn'");
        target.baojiaBtn = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.timeinterval, "field 'timeinterval'");
        target.timeinterval = (TextView) view;
        view = finder.findRequiredView(source, R.id.shoucangBtn, "field 'shoucangBtn'");
        // shoucangBtn and guanzhuBtn are cast to TextView, not ImageButton, because the fragment
        // sets compound drawables on them.
        target.shoucangBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.tousuBtn, "field 'tousuBtn'");
        target.tousuBtn = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.lianxiBtn, "field 'lianxiBtn'");
        target.lianxiBtn = (ImageButton) view;
        view = finder.findRequiredView(source, R.id.goodsname, "field 'goodsname'");
        target.goodsname = (TextView) view;
        view = finder.findRequiredView(source, R.id.islong, "field 'islong'");
        target.islong = (ImageView) view;
        view = finder.findRequiredView(source, R.id.guanzhuBtn, "field 'guanzhuBtn'");
        target.guanzhuBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.infotitle, "field 'infotitle'");
        target.infotitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.detail_common_ad, "field 'detail_common_ad'");
        target.detail_common_ad = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.spread_title, "field 'spread_title'");
        target.spread_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
        target.dep = (TextView) view;
        view = finder.findRequiredView(source, R.id.linktel, "field 'linktel'");
        target.linktel = (TextView) view;
        view = finder.findRequiredView(source, R.id.yxdate, "field 'yxdate'");
        target.yxdate = (TextView) view;
        view = finder.findRequiredView(source, R.id.linkman, "field 'linkman'");
        target.linkman = (TextView) view;
    }
    /**
     * Nulls every field that inject assigned, so the fragment no longer holds widgets from a
     * layout it has dropped. No Finder or source is needed, since nothing is looked up.
     */
    public static void reset(DetailHYFragment target)
    {
        target.iscredit = null;
        target.pricememo = null;
        target.spread_content = null;
        target.remark = null;
        target.spread_linktel = null;
        target.startdate = null;
        target.des = null;
        target.weight = null;
        target.infotype = null;
        target.baojiaBtn = null;
        target.timeinterval = null;
        target.shoucangBtn = null;
        target.tousuBtn = null;
        target.lianxiBtn = null;
        target.goodsname = null;
        target.islong = null;
        target.guanzhuBtn = null;
        target.infotitle = null;
        target.detail_common_ad = null;
        target.spread_title = null;
        target.dep = null;
        target.linktel = null;
        target.yxdate = null;
        target.linkman = null;
    }
}
