/*
 * Shows the detail screen for a search result, chosen by the intent's "type" extra (default 0).
 * For every type, before any fragment is created, it writes the intent's "id" (default 0) and
 * "infono" into the CacheData singleton. Types 1 to 4 show a getInstance() fragment with no
 * arguments. Type 5 also passes an "action" value. Every other type, including the default 0,
 * shows an HFWlzsDetailFragment built from intent extras.
 */
package com.zenvabex.wlw.activity;

import android.os.Bundle;

import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.fragment.HFWlzsDetailFragment;
import com.zenvabex.wlw.fragment.sdetail.DetailCYFragment;
import com.zenvabex.wlw.fragment.sdetail.DetailHYFragment;
import com.zenvabex.wlw.fragment.sdetail.DetailHZXXFragment;
import com.zenvabex.wlw.fragment.sdetail.DetailQYXXFragment;
import com.zenvabex.wlw.fragment.sdetail.DetailZXXXFragment;
import com.zenvabex.wlw.utils.StringUtils;

public class SearchDetailActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int type=getIntent().getIntExtra("type", 0);
		// These shared fields are overwritten on each launch, so the last opened detail screen
		// determines their values.
		CacheData.getInstance().id=getIntent().getIntExtra("id",0);
		CacheData.getInstance().infono=getIntent().getStringExtra("infono");
		Bundle bundle=new Bundle();
		switch (type) {
		case 1://货源信息
			showFragment(DetailHYFragment.getInstance());
			break;
		case 2://车源信息
			showFragment(DetailCYFragment.getInstance());
			break;
		case 3://专线信息
			showFragment(DetailZXXXFragment.getInstance());
			break;
		case 4://合作信息
			showFragment(DetailHZXXFragment.getInstance());
			break;
		case 5://企业信息
			DetailQYXXFragment detailQYXXFragment=DetailQYXXFragment.getInstance();
			bundle.putInt("action", getIntent().getIntExtra("action", 1));
			detailQYXXFragment.setArguments(bundle);
			showFragment(detailQYXXFragment);
			break;
		default:
			HFWlzsDetailFragment wlzsDetailFragment=new HFWlzsDetailFragment();
			// A fresh Bundle replaces the one created above, which the default branch never uses.
			bundle=new Bundle();
			// The intent's "infono" is forwarded under the key "infoid".
			bundle.putString("infoid", getIntent().getStringExtra("infono"));
			bundle.putString("supportnum", getIntent().getStringExtra("supportnum"));
			// When StringUtils.isEmpty reports the keyword as empty, an empty string is stored
			// instead of the raw extra.
			if(StringUtils.isEmpty(getIntent().getStringExtra("keyword"))){
				bundle.putString("keyword","");
			}else{
				bundle.putString("keyword", getIntent().getStringExtra("keyword"));
			}
			wlzsDetailFragment.setArguments(bundle);
			showFragment(wlzsDetailFragment);
			break;
		}
		
	}

}
