/*
 * Binds MyYunFragment's four widgets from an inflated view and clears them again.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class MyYunFragment$$ViewInjector
{
	/**
	 * Looks up each id in source through finder, casts the view to the field's widget type and
	 * stores it on target. A missing id makes findRequiredView fail, and a view of another type
	 * fails the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final MyYunFragment target, Object source)
	{
		View view1 = finder.findRequiredView(source, R.id.addYunBtn, "field 'addYunBtn'");
		target.addYunBtn = ((Button) view1);
		View view2 = finder.findRequiredView(source, R.id.searchNewNum, "field 'searchNewNum'");
		target.searchNewNum = ((TextView) view2);
		View view3 = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
		target.mPullRefreshView = ((AbPullToRefreshView) view3);
		View view4 = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
		target.result_list = ((ListView) view4);
	}

	/**
	 * Nulls the same four fields, releasing the views.
	 */
	public static void reset(MyYunFragment target)
	{
		target.addYunBtn = null;
		target.searchNewNum = null;
		target.mPullRefreshView = null;
		target.result_list = null;
	}
}
