/*
 * Binds the home fragment's views. inject looks up each of the 21 view ids in the inflated layout
 * and stores the cast result in the matching TabHomeFragment field. reset sets those same fields
 * back to null. ButterKnife.inject(this, body) in the fragment reaches inject through the
 * $$ViewInjector class name, so the fields and ids here must stay in step with the @InjectView
 * annotations there.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

/**
 * Has only static methods. They write the fragment's fields directly, which works because those
 * fields are package-private and this class is in the same package.
 */
public class TabHomeFragment$$ViewInjector {
  /**
   * source is the root view passed to ButterKnife.inject. Every lookup is required, so an id
   * missing from that layout makes findRequiredView throw with the quoted field name in its
   * message. A view of another type fails at the cast instead. The order of lookups carries no
   * meaning, since each step writes a different field.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.TabHomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeItemLinear5, "field 'homeItemLinear5'");
    target.homeItemLinear5 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fbzhuanxianBtn, "field 'fbzhuanxianBtn'");
    target.fbzhuanxianBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.homeItemLinear3, "field 'homeItemLinear3'");
    target.homeItemLinear3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.xxydBtn, "field 'xxydBtn'");
    target.xxydBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ygzBtn, "field 'ygzBtn'");
    target.ygzBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.h_6_txtView, "field 'h_6_txtView'");
    target.h_6_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fbyunliBtn, "field 'fbyunliBtn'");
    target.fbyunliBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fbhuoyuanBtn, "field 'fbhuoyuanBtn'");
    target.fbhuoyuanBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.h_1_txtView, "field 'h_1_txtView'");
    target.h_1_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.homeItemLinear2, "field 'homeItemLinear2'");
    target.homeItemLinear2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fbhezuoBtn, "field 'fbhezuoBtn'");
    target.fbhezuoBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wlzsBtn, "field 'wlzsBtn'");
    target.wlzsBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.homeItemLinear6, "field 'homeItemLinear6'");
    target.homeItemLinear6 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fwzxBtn, "field 'fwzxBtn'");
    target.fwzxBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.homeItemLinear4, "field 'homeItemLinear4'");
    target.homeItemLinear4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.h_5_txtView, "field 'h_5_txtView'");
    target.h_5_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.homeItemLinear1, "field 'homeItemLinear1'");
    target.homeItemLinear1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.h_3_txtView, "field 'h_3_txtView'");
    target.h_3_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.my56135Btn, "field 'my56135Btn'");
    target.my56135Btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.h_2_txtView, "field 'h_2_txtView'");
    target.h_2_txtView = (TextView) view;
    view = finder.findRequiredView(source, R.id.h_4_txtView, "field 'h_4_txtView'");
    target.h_4_txtView = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject fills, so the fragment drops its references to the old
   * view tree. Any code that reads those fields after this and before the next inject gets null.
   */
  public static void reset(com.zenvabex.wlw.fragment.TabHomeFragment target) {
    target.homeItemLinear5 = null;
    target.fbzhuanxianBtn = null;
    target.homeItemLinear3 = null;
    target.xxydBtn = null;
    target.ygzBtn = null;
    target.h_6_txtView = null;
    target.fbyunliBtn = null;
    target.fbhuoyuanBtn = null;
    target.h_1_txtView = null;
    target.homeItemLinear2 = null;
    target.fbhezuoBtn = null;
    target.wlzsBtn = null;
    target.homeItemLinear6 = null;
    target.fwzxBtn = null;
    target.homeItemLinear4 = null;
    target.h_5_txtView = null;
    target.homeItemLinear1 = null;
    target.h_3_txtView = null;
    target.my56135Btn = null;
    target.h_2_txtView = null;
    target.h_4_txtView = null;
  }
}
