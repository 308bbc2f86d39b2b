/*
 * Binds six views of MyRecvMsgDetailFragment's layout to its package-private fields and clears
 * them again. inject looks up each one by id in source through the ButterKnife finder and casts it
 * to the field's type. reset sets the same six fields to null, so the fragment no longer holds the
 * views.
 */
package com.zenvabex.wlw.fragment.my;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyRecvMsgDetailFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyRecvMsgDetailFragment target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these views stops injection at that lookup.
    target.depDes = ((TextView)finder.findRequiredView(source, R.id.depDes, "field 'depDes'"));
    target.xinxicontent = ((EditText)finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'"));
    target.linestr = ((TextView)finder.findRequiredView(source, R.id.linestr, "field 'linestr'"));
    target.isdate = ((TextView)finder.findRequiredView(source, R.id.isdate, "field 'isdate'"));
    target.mywlq_list = ((ListView)finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'"));
    target.submitBtn = ((ImageButton)finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'"));
  }

  public static void reset(MyRecvMsgDetailFragment target)
  {
    target.depDes = null;
    target.xinxicontent = null;
    target.linestr = null;
    target.isdate = null;
    target.mywlq_list = null;
    target.submitBtn = null;
  }
}
