/*
 * Sets a layout with a single container, after BaseActivity records the width, and a subclass
 * swaps its one fragment into it.
 */
package com.zenvabex.wlw.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.zenvabex.wlw.BaseActivity;
import com.zenvabex.wlw.R;

/**
 * A screen made of one fragment: subclasses pick the fragment and hand it to showFragment.
 */
public class BaseBottomActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
	}

	/**
	 * replace drops whatever fragment was in fragmentContainer. The transaction is not added to
	 * the back stack and is applied asynchronously after commit.
	 */
	public void showFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
	}
}
