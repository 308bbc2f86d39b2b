/*
 * Picks one of three search fragments by the intent's "type" extra, 4 for cooperation, 5 for
 * region and 6 for SearchXZSFragment, in a translucent window. Each fragment gets the same bundle
 * carrying "type". Any other value, including the default 1, shows nothing.
 */
package com.zenvabex.wlw.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.zenvabex.wlw.fragment.hqx.SearchHZJHFragment;
import com.zenvabex.wlw.fragment.hqx.SearchQYFragment;
import com.zenvabex.wlw.fragment.hqx.SearchXZSFragment;

public class SearchHZJHActivity extends BaseBottomActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT); 
		int type=getIntent().getIntExtra("type", 1);
		Bundle bundle=new Bundle();
		// The extra is read a second time instead of reusing type. Both reads give the same value,
		// so the chosen fragment sees 4, 5 or 6.
		bundle.putInt("type", getIntent().getIntExtra("type", 1));
		switch (type) {
		case 4:
			//合作搜索
			SearchHZJHFragment searchHZJHFragment=new SearchHZJHFragment();
			searchHZJHFragment.setArguments(bundle);
			showFragment(searchHZJHFragment);
			break;
		case 5:
			//区域搜索
			SearchQYFragment searchQYFragment=new SearchQYFragment();
			searchQYFragment.setArguments(bundle);
			showFragment(searchQYFragment);
			break;
		case 6:
			SearchXZSFragment searchXZSFragment=new SearchXZSFragment();
			searchXZSFragment.setArguments(bundle);
			showFragment(searchXZSFragment);
			break;

		default:
			break;
		}
		
	}
}
