/*
 * Binds the seven views that MyExcPriceDetailFragment2 declares with @InjectView, including the
 * reply input xinxicontent and the send button plBtn: inject finds each required view by id in
 * source and casts it into the matching field, and reset sets all seven fields back to null so the
 * fragment stops referencing the old layout.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyExcPriceDetailFragment2$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.my.MyExcPriceDetailFragment2 target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.linestr, "field 'linestr'");
		target.linestr = (TextView) view;
		view = finder.findRequiredView(source, R.id.xinxicontent, "field 'xinxicontent'");
		target.xinxicontent = (EditText) view;
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = (TextView) view;
		view = finder.findRequiredView(source, R.id.depDes, "field 'depDes'");
		target.depDes = (TextView) view;
		view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
		target.mywlq_list = (ListView) view;
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = (TextView) view;
		view = finder.findRequiredView(source, R.id.plBtn, "field 'plBtn'");
		target.plBtn = (Button) view;
	}

	public static void reset(com.zenvabex.wlw.fragment.my.MyExcPriceDetailFragment2 target)
	{
		target.linestr = null;
		target.xinxicontent = null;
		target.name = null;
		target.depDes = null;
		target.mywlq_list = null;
		target.time = null;
		target.plBtn = null;
	}
}
