/*
 * Binds the help-detail fragment's ProgressWebView, found by the webview id, into mWebView, and
 * reset sets it back to null.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.widget.ProgressWebView;

public class HComQuesDetailFragment$$ViewInjector {
  public static void inject(Finder finder, HComQuesDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (ProgressWebView) view;
  }

  public static void reset(HComQuesDetailFragment target) {
    target.mWebView = null;
  }
}
