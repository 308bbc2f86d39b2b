/*
 * Finds three views in source by id, casts each to its field's type and stores it on the fragment.
 * reset sets those same three fields back to null. The quoted labels name the field when a view is
 * missing.
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class HFXxydDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HFXxydDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.depDes, "field 'depDes'");
    target.depDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.linestr, "field 'linestr'");
    target.linestr = (TextView) view;
  }

  /**
   * Nulling the three fields drops the fragment's references to its views.
   */
  public static void reset(HFXxydDetailFragment target) {
    target.depDes = null;
    target.mywlq_list = null;
    target.linestr = null;
  }
}
