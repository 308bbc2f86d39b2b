/*
 * Binds the about-us fragment's aboutUs text view by its id from the given source, and reset sets
 * that reference back to null.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenvabex.wlw.R;

public class HAboutUsFragment$$ViewInjector {
  public static void inject(Finder finder, HAboutUsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aboutUs, "field 'aboutUs'");
    target.aboutUs = (TextView) view;
  }

  public static void reset(HAboutUsFragment target) {
    target.aboutUs = null;
  }
}
