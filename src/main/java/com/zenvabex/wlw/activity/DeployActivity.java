/*
 * Chooses one fragment from the intent's integer "type" extra (default 1) and shows it through
 * showFragment from BaseBottomActivity. Most cases build a fresh fragment with no arguments. Cases
 * 10 and 11 first copy selected intent extras into a Bundle and set it as the fragment's
 * arguments. Type 8, and any value outside 1 to 11, falls to the default and shows nothing.
 */
package com.zenvabex.wlw.activity;

import android.os.Bundle;

import com.zenvabex.wlw.fragment.HFWlzsFragment;
import com.zenvabex.wlw.fragment.HFXxydFragment;
import com.zenvabex.wlw.fragment.HFYgzFragment;
import com.zenvabex.wlw.fragment.HFYgzResultFragment;
import com.zenvabex.wlw.fragment.deploy.FbhezuoFragment;
import com.zenvabex.wlw.fragment.deploy.FbhuoyuanFragment;
import com.zenvabex.wlw.fragment.deploy.FbyunliFragment;
import com.zenvabex.wlw.fragment.deploy.FbzhuanxianFragment;
import com.zenvabex.wlw.fragment.fwzx.HFwzxFragment;
import com.zenvabex.wlw.fragment.my.MyYunRecordAddFragment;

public class DeployActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Declared once and assigned only in cases 10 and 11, the only branches that pass
		// arguments.
		Bundle bundle;
		
		int type=getIntent().getIntExtra("type", 1);
		switch (type) {
		case 1://货源
			showFragment(new FbhuoyuanFragment());
			break;
		case 2://运力
			showFragment(new FbyunliFragment());
			break;
		case 3://专线
			showFragment(new FbzhuanxianFragment());
			break;
		case 4://合作
			showFragment(new FbhezuoFragment());
			break;
		case 5:
			showFragment(new HFXxydFragment());
			break;
		case 6://物流指数
			showFragment(new HFWlzsFragment());
			break;
		case 7:
			showFragment(new HFYgzFragment());
			break;
		case 9:
			showFragment(new HFwzxFragment());
			break;
		case 10:
			MyYunRecordAddFragment myYunRecordAddFragment=new MyYunRecordAddFragment();
			bundle=new Bundle();
			// The same key "postion" is used to read from the intent and to write to the bundle,
			// and it defaults to 0 when absent.
			bundle.putInt("postion", getIntent().getIntExtra("postion",0));
			bundle.putString("transno", getIntent().getStringExtra("transno"));
			myYunRecordAddFragment.setArguments(bundle);
			showFragment(myYunRecordAddFragment);
			break;
		case 11:
			HFYgzResultFragment ygzResultFragment=new HFYgzResultFragment();
			bundle=new Bundle();
			// Here "type" is fixed at 1 instead of being copied from the intent, because the
			// intent's own "type" is 11 on this path.
			bundle.putInt("type", 1);
			bundle.putString("ID", getIntent().getStringExtra("ID"));
			ygzResultFragment.setArguments(bundle);		
			showFragment(ygzResultFragment);
			break;
		default:
			break;
		}
	}
	
}
