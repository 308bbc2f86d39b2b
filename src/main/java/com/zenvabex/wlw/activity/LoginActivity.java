/*
 * Shows the login, registration or password-change fragment chosen by the intent's "type" extra
 * (1, 2 or 3, default 1), and swallows the back key.
 */
package com.zenvabex.wlw.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenvabex.wlw.fragment.LoginFragment;
import com.zenvabex.wlw.fragment.ModifyPswFragment;
import com.zenvabex.wlw.fragment.RegisterFragment;

public class LoginActivity extends BaseBottomActivity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type=getIntent().getIntExtra("type", 1);
		switch (type) {
		case 1://登陆
			showFragment(new LoginFragment());
			break;
		case 2://注册
			showFragment(new RegisterFragment());
			break;
		case 3://修改密码
			showFragment(new ModifyPswFragment());
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning true consumes the back press, so it does not close the activity. Other keys
    	// get default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		return true;
    	}else {
    		return super.onKeyDown(keyCode, event);
    	}
	}
	
}
