/*
 * Binds the views of a DetailQYXXFragment to its fields, and later unbinds them. inject looks up
 * each of 26 view ids in source through the ButterKnife Finder, casts each view to its widget type
 * and stores it in the matching field on target. reset sets the same 26 fields back to null. The
 * two methods must cover the same set of fields, so a field added to one belongs in the other too.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class DetailQYXXFragment$$ViewInjector {

  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes the whole call
   * fail instead of leaving one field null. Each cast throws ClassCastException if the id resolves
   * to a different widget type, for example a TextView where a RadioGroup is expected. The lookups
   * are independent of each other, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final DetailQYXXFragment target, Object source) {
    View view;
    // The third argument is only a label that describes the field in the failure message when the
    // id is not found; it does not affect which view is returned.
    view = finder.findRequiredView(source, R.id.detail_qyxx_item2, "field 'detail_qyxx_item2'");
    target.detail_qyxx_item2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.liuyanBtn, "field 'liuyanBtn'");
    target.liuyanBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.avgstarall, "field 'avgstarall'");
    target.avgstarall = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.avgstarallTxt, "field 'avgstarallTxt'");
    target.avgstarallTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.linkman, "field 'linkman'");
    target.linkman = (TextView) view;
    view = finder.findRequiredView(source, R.id.companytype, "field 'companytype'");
    target.companytype = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluateTxt, "field 'evaluateTxt'");
    target.evaluateTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.iscredit, "field 'iscredit'");
    target.iscredit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dianpinBtn, "field 'dianpinBtn'");
    target.dianpinBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.regfund, "field 'regfund'");
    target.regfund = (TextView) view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) view;
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg02, "field 'avg02'");
    target.avg02 = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_qyxx_item3, "field 'detail_qyxx_item3'");
    target.detail_qyxx_item3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.avg01, "field 'avg01'");
    target.avg01 = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluate_list, "field 'evaluate_list'");
    target.evaluate_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.avg03, "field 'avg03'");
    target.avg03 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pro2, "field 'pro2'");
    target.pro2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'radioGroup1'");
    target.radioGroup1 = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.linkfax, "field 'linkfax'");
    target.linkfax = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_qyxx_item1, "field 'detail_qyxx_item1'");
    target.detail_qyxx_item1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.setuptime, "field 'setuptime'");
    target.setuptime = (TextView) view;
    view = finder.findRequiredView(source, R.id.lianxiBtn, "field 'lianxiBtn'");
    target.lianxiBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.linktel, "field 'linktel'");
    target.linktel = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, so the fragment stops holding these views once its
   * layout is discarded. After this call, any code that touches the fields before the next inject
   * gets a NullPointerException.
   */
  public static void reset(DetailQYXXFragment target) {
    target.detail_qyxx_item2 = null;
    target.liuyanBtn = null;
    target.avgstarall = null;
    target.introduce = null;
    target.avgstarallTxt = null;
    target.linkman = null;
    target.companytype = null;
    target.evaluateTxt = null;
    target.iscredit = null;
    target.dianpinBtn = null;
    target.regfund = null;
    target.company = null;
    target.dep = null;
    target.avg02 = null;
    target.detail_qyxx_item3 = null;
    target.avg01 = null;
    target.evaluate_list = null;
    target.avg03 = null;
    target.pro2 = null;
    target.result_list = null;
    target.radioGroup1 = null;
    target.linkfax = null;
    target.detail_qyxx_item1 = null;
    target.setuptime = null;
    target.lianxiBtn = null;
    target.linktel = null;
  }
}
