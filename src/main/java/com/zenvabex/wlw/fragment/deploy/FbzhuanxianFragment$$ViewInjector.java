/*
 * Looks up eighteen views of a FbzhuanxianFragment layout by resource id and stores each in the
 * fragment field of the same name, then sets those same fields back to null on reset. inject must
 * run once the layout exists and before the fragment uses any of these fields. reset reverses it
 * so the fragment holds no view references. The two methods keep no state of their own and act
 * only on the target passed in.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class FbzhuanxianFragment$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with an exception that quotes
   * the field text when source has no view with that id. The cast after it throws
   * ClassCastException if the view found is not the declared widget type. Each pair is
   * independent, but a failure stops the method, and fields bound before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.deploy.FbzhuanxianFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.county_start, "field 'county_start'");
    target.county_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.prefecture_start, "field 'prefecture_start'");
    target.prefecture_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yunshufw, "field 'yunshufw'");
    target.yunshufw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.county_end, "field 'county_end'");
    target.county_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yunshunl, "field 'yunshunl'");
    target.yunshunl = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.fachepl, "field 'fachepl'");
    target.fachepl = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.province_end, "field 'province_end'");
    target.province_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.chezhu, "field 'chezhu'");
    target.chezhu = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.beizhu, "field 'beizhu'");
    target.beizhu = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.lianxifangshi, "field 'lianxifangshi'");
    target.lianxifangshi = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.songhuoaddr, "field 'songhuoaddr'");
    target.songhuoaddr = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.prefecture_end, "field 'prefecture_end'");
    target.prefecture_end = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.zhidazhx, "field 'zhidazhx'");
    target.zhidazhx = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.shouhuoaddr, "field 'shouhuoaddr'");
    target.shouhuoaddr = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.province_start, "field 'province_start'");
    target.province_start = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = (android.widget.ImageView) view;
  }

  /**
   * Nulls exactly the eighteen fields that inject sets and no others. A field added to one method
   * must also be added to the other, or it either stays unbound or keeps an old view.
   */
  public static void reset(com.zenvabex.wlw.fragment.deploy.FbzhuanxianFragment target) {
    target.submitBtn = null;
    target.county_start = null;
    target.prefecture_start = null;
    target.yunshufw = null;
    target.county_end = null;
    target.yunshunl = null;
    target.fachepl = null;
    target.province_end = null;
    target.radio1 = null;
    target.chezhu = null;
    target.beizhu = null;
    target.lianxifangshi = null;
    target.songhuoaddr = null;
    target.prefecture_end = null;
    target.zhidazhx = null;
    target.shouhuoaddr = null;
    target.province_start = null;
    target.radio2 = null;
  }
}
