/*
 * Binds the eight widget fields of TabMyFragment to views from an inflated layout and clears them
 * again. inject looks each one up by id in source through the ButterKnife finder and casts it into
 * the matching field. reset sets the same fields back to null so the fragment keeps no views once
 * its layout is gone.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class TabMyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabMyFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and each cast throws ClassCastException if the layout uses another widget type.
    view = finder.findRequiredView(source, R.id.yunscore, "field 'yunscore'");
    target.yunscore = (TextView) view;
    view = finder.findRequiredView(source, R.id.headsrc60, "field 'headsrc60'");
    target.headsrc60 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nick, "field 'nick'");
    target.nick = (TextView) view;
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_shop, "field 'my_shop'");
    target.my_shop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_wlq, "field 'my_wlq'");
    target.my_wlq = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_list, "field 'my_list'");
    target.my_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.isgr, "field 'isgr'");
    target.isgr = (ImageView) view;
  }

  public static void reset(TabMyFragment target) {
    target.yunscore = null;
    target.headsrc60 = null;
    target.nick = null;
    target.grade = null;
    target.my_shop = null;
    target.my_wlq = null;
    target.my_list = null;
    target.isgr = null;
  }
}
