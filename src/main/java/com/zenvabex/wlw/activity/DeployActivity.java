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

/**
 * Chooses the publishing screen from the intent's "type"; a missing extra means 1.
 */
public class DeployActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HFWlzsFragment wlzsFragment;
		HFYgzFragment ygzFragment;
		HFYgzResultFragment ygzResultFragment;
		FbhezuoFragment fbhezuoFragment;
		HFXxydFragment presentLocationFragment;
		FbhuoyuanFragment fbhuoyuanFragment;
		HFwzxFragment wzxFragment;
		FbyunliFragment fbyunliFragment;
		FbzhuanxianFragment fbzhuanxianFragment;
		MyYunRecordAddFragment myYunRecordAddFragment;
		Bundle bundle;
		
		int type=getIntent().getIntExtra("type", 1);
		// Type 8 and any value not listed reach default, which shows no fragment.
		switch (type) {
		case 1://货源
			fbhuoyuanFragment=new FbhuoyuanFragment();
			showFragment(fbhuoyuanFragment);
			break;
		case 2://运力
			fbyunliFragment=new FbyunliFragment();
			showFragment(fbyunliFragment);
			break;
		case 3://专线
			fbzhuanxianFragment=new FbzhuanxianFragment();
			showFragment(fbzhuanxianFragment);
			break;
		case 4://合作
			fbhezuoFragment=new FbhezuoFragment();
			showFragment(fbhezuoFragment);
			break;
		case 5:
			presentLocationFragment=new HFXxydFragment();
			showFragment(presentLocationFragment);
			break;
		case 6://物流指数
			wlzsFragment=new HFWlzsFragment();
			showFragment(wlzsFragment);
			break;
		case 7:
			ygzFragment=new HFYgzFragment();
			showFragment(ygzFragment);
			break;
		case 9:
			wzxFragment=new HFwzxFragment();
			showFragment(wzxFragment);
			break;
		case 10:
			myYunRecordAddFragment=new MyYunRecordAddFragment();
			bundle=new Bundle();
			// The key is spelled "postion" both when reading the intent and when writing the
			// bundle; renaming only one side loses the position, which then defaults to 0.
			bundle.putInt("postion", getIntent().getIntExtra("postion",0));
			bundle.putString("transno", getIntent().getStringExtra("transno"));
			myYunRecordAddFragment.setArguments(bundle);
			showFragment(myYunRecordAddFragment);
			break;
		case 11:
			ygzResultFragment=new HFYgzResultFragment();
			bundle=new Bundle();
			// The result fragment always gets type 1 here, not the intent's own "type", which is
			// 11 in this branch.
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
