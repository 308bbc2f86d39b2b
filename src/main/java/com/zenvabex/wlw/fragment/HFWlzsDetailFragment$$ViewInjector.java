/*
 * Binds the detail fragment's ten views from its inflated layout. inject looks up each view by id
 * in source, casts it to the field's widget type and stores it on the target. reset sets the same
 * ten fields back to null. HFWlzsDetailFragment reaches this through ButterKnife.inject(this,
 * body).
 */
package com.zenvabex.wlw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class HFWlzsDetailFragment$$ViewInjector {
  /**
   * findRequiredView throws when source has no view with a given id, and the description string
   * puts the field name in that error. A view of another type fails the cast, so the layout must
   * provide all ten ids as TextView or ListView.
   */
  public static void inject(ButterKnife.Finder finder, HFWlzsDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.InfoTitle, "field 'InfoTitle'");
    target.InfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.InfoContent, "field 'InfoContent'");
    target.InfoContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.supportnum, "field 'supportnum'");
    target.supportnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.inpttime, "field 'inpttime'");
    target.inpttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.zanBtn, "field 'zanBtn'");
    target.zanBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinglunBtn, "field 'pinglunBtn'");
    target.pinglunBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoucangBtn, "field 'shoucangBtn'");
    target.shoucangBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.isdot, "field 'isdot'");
    target.isdot = (TextView) view;
    view = finder.findRequiredView(source, R.id.commentNum, "field 'commentNum'");
    target.commentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = (ListView) view;
  }

  public static void reset(HFWlzsDetailFragment target) {
    target.InfoTitle = null;
    target.InfoContent = null;
    target.supportnum = null;
    target.inpttime = null;
    target.zanBtn = null;
    target.pinglunBtn = null;
    target.shoucangBtn = null;
    target.isdot = null;
    target.commentNum = null;
    target.result_list = null;
  }
}
