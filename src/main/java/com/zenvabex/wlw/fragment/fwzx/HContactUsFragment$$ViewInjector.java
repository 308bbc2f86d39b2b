/*
 * Binds the contact page's six text views (englishname, InfoTitle, InfoType, InptTime, keyword and
 * InfoContent) by id into the matching fields of HContactUsFragment. findRequiredView fails if any
 * of these ids is absent, and reset nulls all six.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zenvabex.wlw.R;

public class HContactUsFragment$$ViewInjector {
  public static void inject(Finder finder, HContactUsFragment target, Object source) {
    View view;
    // Each lookup uses an id with the same name as its field, and the description string names
    // that field in the error raised for a missing view.
    view = finder.findRequiredView(source, R.id.englishname, "field 'englishname'");
    target.englishname = (TextView) view;
    view = finder.findRequiredView(source, R.id.InfoTitle, "field 'InfoTitle'");
    target.InfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.InfoType, "field 'InfoType'");
    target.InfoType = (TextView) view;
    view = finder.findRequiredView(source, R.id.InptTime, "field 'InptTime'");
    target.InptTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = (TextView) view;
    view = finder.findRequiredView(source, R.id.InfoContent, "field 'InfoContent'");
    target.InfoContent = (TextView) view;
  }

  public static void reset(HContactUsFragment target) {
    target.englishname = null;
    target.InfoTitle = null;
    target.InfoType = null;
    target.InptTime = null;
    target.keyword = null;
    target.InfoContent = null;
  }
}
