/*
 * Binds six views of MyRecvMsgFragment's layout to the fragment's fields, including the
 * pull-to-refresh container and both tab labels; reset sets them back to null. Each lookup goes
 * through the ButterKnife finder with the field name as its error description, so a missing id
 * stops injection at that view.
 */
package com.zenvabex.wlw.fragment.my;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyRecvMsgFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MyRecvMsgFragment target, Object source)
  {
    target.txtCount = ((TextView)finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'"));
    target.myfbdp = ((TextView)finder.findRequiredView(source, R.id.myfbdp, "field 'myfbdp'"));
    target.txtTitle = ((TextView)finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"));
    target.mywlq_list = ((ListView)finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'"));
    // The view under this id is cast to AbPullToRefreshView, so the layout element must be of that
    // type or the cast fails.
    target.mPullRefreshView = ((AbPullToRefreshView)finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'"));
    target.mysddp = ((TextView)finder.findRequiredView(source, R.id.mysddp, "field 'mysddp'"));
  }

  public static void reset(MyRecvMsgFragment target)
  {
    target.txtCount = null;
    target.myfbdp = null;
    target.txtTitle = null;
    target.mywlq_list = null;
    target.mPullRefreshView = null;
    target.mysddp = null;
  }
}
