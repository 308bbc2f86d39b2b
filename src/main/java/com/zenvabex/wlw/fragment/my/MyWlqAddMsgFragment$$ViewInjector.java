/*
 * Binds MyWlqAddMsgFragment's three EditTexts, its ImageButton and its TextView to views in the
 * fragment's layout, and reset sets the same five fields back to null. Each findRequiredView call
 * fails when its id is missing from source, and each cast must match the class of the view found
 * there.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyWlqAddMsgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyWlqAddMsgFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chezhu, "field 'chezhu'");
    target.chezhu = (EditText) view;
    // Unlike the text views around it, the view under sureBtn must be an ImageButton.
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    target.sureBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.lianxifangshi, "field 'lianxifangshi'");
    target.lianxifangshi = (EditText) view;
    view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
    target.xinxicontent = (EditText) view;
    view = finder.findRequiredView(source, R.id.displayContent, "field 'displayContent'");
    target.displayContent = (TextView) view;
  }

  public static void reset(com.zenvabex.wlw.fragment.my.MyWlqAddMsgFragment target) {
    target.chezhu = null;
    target.sureBtn = null;
    target.lianxifangshi = null;
    target.xinxicontent = null;
    target.displayContent = null;
  }
}
