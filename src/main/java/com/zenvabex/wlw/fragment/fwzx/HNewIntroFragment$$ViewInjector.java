/*
 * Binds HNewIntroFragment's single TextView, newInfo, by looking up its id in the source through
 * the ButterKnife Finder. reset nulls it again, so the fragment keeps no view after teardown.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class HNewIntroFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.fwzx.HNewIntroFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newInfo, "field 'newInfo'");
    target.newInfo = (android.widget.TextView) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.fwzx.HNewIntroFragment target) {
    target.newInfo = null;
  }
}
