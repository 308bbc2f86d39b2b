/*
 * Binds MyYunRecordAddFragment's type and time labels, submit button and four text inputs from an
 * inflated view, and can clear them again.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class MyYunRecordAddFragment$$ViewInjector
{
	/**
	 * Looks up each of the seven ids in source through finder, casts the view to the field's type
	 * and assigns it to target. typename and optime are read as TextView, the rest as EditText or
	 * ImageButton; a wrong type fails the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final MyYunRecordAddFragment target, Object source)
	{
		View view1 = finder.findRequiredView(source, R.id.typename, "field 'typename'");
		target.typename = ((TextView) view1);
		View view2 = finder.findRequiredView(source, R.id.optime, "field 'optime'");
		target.optime = ((TextView) view2);
		View view3 = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
		target.submitBtn = ((ImageButton) view3);
		View view4 = finder.findRequiredView(source, R.id.opman, "field 'opman'");
		target.opman = ((EditText) view4);
		View view5 = finder.findRequiredView(source, R.id.optel, "field 'optel'");
		target.optel = ((EditText) view5);
		View view6 = finder.findRequiredView(source, R.id.infocontent, "field 'infocontent'");
		target.infocontent = ((EditText) view6);
		View view7 = finder.findRequiredView(source, R.id.transno, "field 'transno'");
		target.transno = ((EditText) view7);
	}

	/**
	 * Nulls all seven fields, dropping the references to the views.
	 */
	public static void reset(MyYunRecordAddFragment target)
	{
		target.typename = null;
		target.optime = null;
		target.submitBtn = null;
		target.opman = null;
		target.optel = null;
		target.infocontent = null;
		target.transno = null;
	}
}
