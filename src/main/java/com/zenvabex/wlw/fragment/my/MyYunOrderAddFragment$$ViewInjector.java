/*
 * Binds MyYunOrderAddFragment's five input fields and its submit button from an inflated view, and
 * can clear them again.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyYunOrderAddFragment$$ViewInjector
{
	/**
	 * For each id, finds the view in source via finder, casts it to the matching widget type and
	 * assigns it to target. An absent id makes findRequiredView fail, and a wrong view type fails
	 * the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final MyYunOrderAddFragment target, Object source)
	{
		View view1 = finder.findRequiredView(source, R.id.customername, "field 'customername'");
		target.customername = ((EditText) view1);
		View view2 = finder.findRequiredView(source, R.id.ordername, "field 'ordername'");
		target.ordername = ((EditText) view2);
		View view3 = finder.findRequiredView(source, R.id.remark, "field 'remark'");
		target.remark = ((EditText) view3);
		View view4 = finder.findRequiredView(source, R.id.customerno, "field 'customerno'");
		target.customerno = ((EditText) view4);
		View view5 = finder.findRequiredView(source, R.id.customertel, "field 'customertel'");
		target.customertel = ((EditText) view5);
		View view6 = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
		target.submitBtn = ((ImageButton) view6);
	}

	/**
	 * Nulls all six fields so the fragment stops holding the views.
	 */
	public static void reset(MyYunOrderAddFragment target)
	{
		target.customername = null;
		target.ordername = null;
		target.remark = null;
		target.customerno = null;
		target.customertel = null;
		target.submitBtn = null;
	}
}
