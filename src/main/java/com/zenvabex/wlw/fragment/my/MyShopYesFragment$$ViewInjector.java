/*
 * Binds the view fields of MyShopYesFragment to views in its inflated layout, and reset clears
 * them again. inject looks up each id in source through the finder and casts each view to its
 * field's type: seventeen TextViews and one RatingBar. reset sets the same eighteen fields back to
 * null. MyShopYesFragment.onCreateView reaches inject through ButterKnife.inject(this, body)
 * before it uses any of these fields.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyShopYesFragment$$ViewInjector {
  /**
   * findRequiredView fails at once when an id is absent from source and names the field through
   * the quoted description, so a layout missing one of these ids stops injection instead of
   * leaving a field null. Each cast must match the class of the view found: a Button at R.id.dep
   * would still pass, since Button extends TextView, but an unrelated view class throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyShopYesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scanShopBtn, "field 'scanShopBtn'");
    target.scanShopBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.modifyShopBtn, "field 'modifyShopBtn'");
    target.modifyShopBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.setuptime, "field 'setuptime'");
    target.setuptime = (TextView) view;
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = (TextView) view;
    view = finder.findRequiredView(source, R.id.colnum, "field 'colnum'");
    target.colnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.renqi, "field 'renqi'");
    target.renqi = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg03, "field 'avg03'");
    target.avg03 = (TextView) view;
    view = finder.findRequiredView(source, R.id.EmployeeNum, "field 'EmployeeNum'");
    target.EmployeeNum = (TextView) view;
    // This is the only field that is not a TextView, so the view under avgstarallRaba must be a
    // RatingBar or this cast throws.
    view = finder.findRequiredView(source, R.id.avgstarallRaba, "field 'avgstarallRaba'");
    target.avgstarallRaba = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.avgstarall, "field 'avgstarall'");
    target.avgstarall = (TextView) view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.allcommentnum, "field 'allcommentnum'");
    target.allcommentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.CompanyUrl, "field 'CompanyUrl'");
    target.CompanyUrl = (TextView) view;
    view = finder.findRequiredView(source, R.id.MainOP, "field 'MainOP'");
    target.MainOP = (TextView) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) view;
    view = finder.findRequiredView(source, R.id.registfund, "field 'registfund'");
    target.registfund = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg01, "field 'avg01'");
    target.avg01 = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg02, "field 'avg02'");
    target.avg02 = (TextView) view;
  }

  /**
   * Drops every view reference that inject took, so the fragment no longer holds views from the
   * old layout. Any later use of these fields reads null until inject runs again.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyShopYesFragment target) {
    target.scanShopBtn = null;
    target.modifyShopBtn = null;
    target.setuptime = null;
    target.dep = null;
    target.colnum = null;
    target.renqi = null;
    target.avg03 = null;
    target.EmployeeNum = null;
    target.avgstarallRaba = null;
    target.avgstarall = null;
    target.introduce = null;
    target.allcommentnum = null;
    target.CompanyUrl = null;
    target.MainOP = null;
    target.company = null;
    target.registfund = null;
    target.avg01 = null;
    target.avg02 = null;
  }
}
