/*
 * Opens one personal-area screen chosen by the intent's "action" extra, which defaults to 1 and
 * ranges from -4 to 8. Several branches show the fragment returned by a getInstance() call instead
 * of constructing a new one. Action -1 picks between two shop fragments by the "isgrInt" extra.
 * Action 0 forwards the intent's "type" to the published-info fragment. Any action outside -4 to 8
 * shows nothing.
 */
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

public class MyActivity extends BaseBottomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int action=getIntent().getIntExtra("action", 1);
		switch (action) {
		case -4://头像
			showFragment(new UserHeadFragment());
			break;
		case -3://系统设置
			showFragment(new SysSettingFragment());
			break;
		case -2:// 我的物流圈
			showFragment(MyWlqFragment.getInstance());
			break;
		case -1://我的店铺
			// isgrInt defaults to 1, so a missing extra selects MyShopNoFragment. Only an explicit
			// 0 shows MyShopYesFragment.
			int isgrInt=getIntent().getIntExtra("isgrInt", 1);
			if(isgrInt==0){
				showFragment(new MyShopYesFragment());
			}else{
				showFragment(new MyShopNoFragment());
			}
			break;
		case 0:// 发布信息
			MyFbxxFragment myFbxxFragment=MyFbxxFragment.getInstance();
			Bundle bundle=new Bundle();
			// The caller's "type" (default 1) is forwarded under the same key. The switch keys on
			// "action", so the two extras are independent.
			bundle.putInt("type", getIntent().getIntExtra("type", 1));
			myFbxxFragment.setArguments(bundle);
			showFragment(myFbxxFragment);
			break;
		case 1:
			showFragment(new HFXxydFragment());
			break;
		case 2:
			showFragment(MyCxFragment.getInstance());
			break; 
		case 3:// 我的评论
			showFragment(MyFbplFragment.getInstance());
			break;
		case 4:
			showFragment(MyExchangePriceFragment.getInstance());
			break;
		case 5:
			showFragment(MyExchangePriceOutFragment.getInstance());
			break;
		case 6:
			showFragment(MyRecvMsgFragment.getInstance());
			break;
		case 7:
			showFragment(MyFavorFragment.getInstance());
			break;
		case 8:
			showFragment(MyYunFragment.getInstance());
			break;
		default:
			break;
		}
		
	}

}
