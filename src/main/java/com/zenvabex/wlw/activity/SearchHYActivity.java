/*
 * Shows the cargo-source search fragment in a translucent window, forwarding the intent's "type"
 * extra (default 1) as its only argument.
 */
package com.zenvabex.wlw.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.zenvabex.wlw.fragment.hyz.SearchHYFragment;

/**
 * 货源搜索
 *
 */
public class SearchHYActivity extends BaseBottomActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window's pixel format is set before any fragment is shown.
		getWindow().setFormat(PixelFormat.TRANSLUCENT); 
		SearchHYFragment searchHYFragment=new SearchHYFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("type", getIntent().getIntExtra("type", 1));
		searchHYFragment.setArguments(bundle);
		showFragment(searchHYFragment);
	}
}
