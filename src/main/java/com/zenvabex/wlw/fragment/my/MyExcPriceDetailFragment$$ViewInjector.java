/*
 * Binds the three views that MyExcPriceDetailFragment declares with @InjectView: inject looks up
 * each required view by id in source and casts it into the target's field, and reset sets the same
 * three fields back to null.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyExcPriceDetailFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyExcPriceDetailFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
		target.mywlq_list = (ListView) view;
		view = finder.findRequiredView(source, R.id.linestr, "field 'linestr'");
		target.linestr = (TextView) view;
		view = finder.findRequiredView(source, R.id.depDes, "field 'depDes'");
		target.depDes = (TextView) view;
	}

	/**
	 * Clears only the fields that inject assigned, so the fragment no longer holds references to
	 * views from a discarded layout.
	 */
	public static void reset(com.zenvabex.wlw.fragment.my.MyExcPriceDetailFragment target)
	{
		target.mywlq_list = null;
		target.linestr = null;
		target.depDes = null;
	}
}
