/*
 * Binds each widget field of MyShopNoFragment to its view in the inflated layout, and can clear
 * those fields again. inject looks up every id in source through the ButterKnife finder and casts
 * the view to the field's declared widget type. reset sets the same 22 fields back to null, so the
 * fragment holds no view references afterwards. The two methods must list the same fields, and
 * inject must run before the fragment touches any of them.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyShopNoFragment$$ViewInjector {
  /**
   * findRequiredView fails with an error that includes the description string (for example "field
   * 'introduce'") when the id is not found in source, so every one of these ids must exist in the
   * layout. Each cast throws ClassCastException if the view found there is a different widget
   * class.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyShopNoFragment target, Object source) {
    // One local is reused for every lookup; each view is cast and stored in its field before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (EditText) view;
    view = finder.findRequiredView(source, R.id.uploadZheng, "field 'uploadZheng'");
    target.uploadZheng = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.county_start, "field 'county_start'");
    target.county_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.isPicture, "field 'isPicture'");
    target.isPicture = (TextView) view;
    view = finder.findRequiredView(source, R.id.IDCard, "field 'IDCard'");
    target.IDCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.province_start, "field 'province_start'");
    target.province_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.isopen2, "field 'isopen2'");
    target.isopen2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.isopen1, "field 'isopen1'");
    target.isopen1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.postcode, "field 'postcode'");
    target.postcode = (EditText) view;
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = (EditText) view;
    view = finder.findRequiredView(source, R.id.mainop, "field 'mainop'");
    target.mainop = (EditText) view;
    view = finder.findRequiredView(source, R.id.employeeno, "field 'employeeno'");
    target.employeeno = (EditText) view;
    view = finder.findRequiredView(source, R.id.registfund, "field 'registfund'");
    target.registfund = (EditText) view;
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.prefecture_start, "field 'prefecture_start'");
    target.prefecture_start = (TextView) view;
    view = finder.findRequiredView(source, R.id.www, "field 'www'");
    target.www = (EditText) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (EditText) view;
    view = finder.findRequiredView(source, R.id.companyType, "field 'companyType'");
    target.companyType = (TextView) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = (ImageView) view;
    view = finder.findRequiredView(source, R.id.setuptime, "field 'setuptime'");
    target.setuptime = (EditText) view;
  }

  /**
   * Nulls exactly the fields that inject set and touches no views, so it can run after the view
   * hierarchy is gone; calling inject again rebinds them all.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyShopNoFragment target) {
    target.introduce = null;
    target.uploadZheng = null;
    target.county_start = null;
    target.isPicture = null;
    target.IDCard = null;
    target.submitBtn = null;
    target.province_start = null;
    target.isopen2 = null;
    target.isopen1 = null;
    target.postcode = null;
    target.addr = null;
    target.mainop = null;
    target.employeeno = null;
    target.registfund = null;
    target.radio2 = null;
    target.prefecture_start = null;
    target.www = null;
    target.company = null;
    target.companyType = null;
    target.radio1 = null;
    target.camera = null;
    target.setuptime = null;
  }
}
