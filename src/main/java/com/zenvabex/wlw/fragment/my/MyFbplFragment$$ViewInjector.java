/*
 * Binds the three view fields of MyFbplFragment from an inflated view tree by resource id, and
 * clears them again in reset.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyFbplFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here; the quoted text
   * names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyFbplFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
    target.mywlq_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = (AbPullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.txtCount = (TextView) view;
  }

  /**
   * Drops the view references so the fragment no longer holds its old views.
   */
  public static void reset(com.zenvabex.wlw.fragment.my.MyFbplFragment target) {
    target.mywlq_list = null;
    target.mPullRefreshView = null;
    target.txtCount = null;
  }
}
