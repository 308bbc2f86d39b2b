package com.zenvabex.wlw.activity;

import android.os.Bundle;

import com.zenvabex.wlw.fragment.HFXxydFragment;
import com.zenvabex.wlw.fragment.SysSettingFragment;
import com.zenvabex.wlw.fragment.UserHeadFragment;
import com.zenvabex.wlw.fragment.my.MyCxFragment;
import com.zenvabex.wlw.fragment.my.MyExchangePriceFragment;
import com.zenvabex.wlw.fragment.my.MyExchangePriceOutFragment;
import com.zenvabex.wlw.fragment.my.MyFavorFragment;
import com.zenvabex.wlw.fragment.my.MyFbplFragment;
import com.zenvabex.wlw.fragment.my.MyFbxxFragment;
import com.zenvabex.wlw.fragment.my.MyRecvMsgFragment;
import com.zenvabex.wlw.fragment.my.MyShopNoFragment;
import com.zenvabex.wlw.fragment.my.MyShopYesFragment;
import com.zenvabex.wlw.fragment.my.MyWlqFragment;
import com.zenvabex.wlw.fragment.my.MyYunFragment;

/**
 * Routes personal-centre screens by "action", defaulting to 1; negative values cover avatar,
 * settings, logistics circle and shop.
 */
public class MyActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyWlqFragment myWlqFragment;
		MyFbxxFragment myFbxxFragment;
		Bundle bundle;
		MyCxFragment myCxFragment;
		MyFbplFragment myFbplFragment;
		MyExchangePriceFragment myExchangePriceFragment;
		MyExchangePriceOutFragment myExchangePriceOutFragment;
		MyRecvMsgFragment myRecvMsgFragment;
		MyFavorFragment myFavorFragment;
		MyYunFragment myYunFragment;
		MyShopYesFragment myShopYesFragment;
		MyShopNoFragment myShopNoFragment;
		HFXxydFragment hfXxydFragment;
		int action=getIntent().getIntExtra("action", 1);
		switch (action) {
		case -4://头像
			UserHeadFragment giveComplaintsFragment=new UserHeadFragment();
			showFragment(giveComplaintsFragment);
			break;
		case -3://系统设置
			SysSettingFragment sysSettingFragment=new SysSettingFragment();
			showFragment(sysSettingFragment);
			break;
		case -2:// 我的物流圈
			myWlqFragment=MyWlqFragment.getInstance();
			showFragment(myWlqFragment);
			break;
		case -1://我的店铺
			// Only 0 opens MyShopYesFragment; any other value, including a missing extra (default
			// 1), opens MyShopNoFragment.
			int isgrInt=getIntent().getIntExtra("isgrInt", 1);
			if(isgrInt==0){
				myShopYesFragment=new MyShopYesFragment();
				showFragment(myShopYesFragment);
			}else{
				myShopNoFragment=new MyShopNoFragment();
				showFragment(myShopNoFragment);
			}
			break;
		case 0:// 发布信息
			myFbxxFragment=MyFbxxFragment.getInstance();
			bundle=new Bundle();
			// This is the one branch that passes arguments: the intent's "type", defaulting to 1.
			bundle.putInt("type", getIntent().getIntExtra("type", 1));
			myFbxxFragment.setArguments(bundle);
			showFragment(myFbxxFragment);
			break;
		case 1:
			hfXxydFragment=new HFXxydFragment();
			showFragment(hfXxydFragment);
			break;
		case 2:
			myCxFragment=MyCxFragment.getInstance();
			showFragment(myCxFragment);
			break; 
		case 3:// 我的评论
			myFbplFragment=MyFbplFragment.getInstance();
			showFragment(myFbplFragment);
			break;
		case 4:
			myExchangePriceFragment=MyExchangePriceFragment.getInstance();
			showFragment(myExchangePriceFragment);
			break;
		case 5:
			myExchangePriceOutFragment=MyExchangePriceOutFragment.getInstance();
			showFragment(myExchangePriceOutFragment);
			break;
		case 6:
			myRecvMsgFragment=MyRecvMsgFragment.getInstance();
			showFragment(myRecvMsgFragment);
			break;
		case 7:
			myFavorFragment=MyFavorFragment.getInstance();
			showFragment(myFavorFragment);
			break;
		case 8:
			myYunFragment=MyYunFragment.getInstance();
			showFragment(myYunFragment);
			break;
		// Actions outside -4 to 8 show no fragment.
		default:
			break;
		}
		
	}

}
