/*
 * Lets a signed-in user change the password. onClick routes the submit button to sendRequest,
 * which checks the three fields and posts them with the current user's id and name to the EditPwd
 * endpoint, closing the host activity when checkStatus accepts the reply. The back button instead
 * removes only this fragment.
 */
package com.zenvabex.wlw.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

/**
 * 修改密码
 */
public class SysPswFragment extends BaseFragment implements View.OnClickListener {
	
	@InjectView(R.id.oldPsw)
	EditText oldPsw;
	@InjectView(R.id.newPsw)
	EditText newPsw;
	@InjectView(R.id.sureNewPsw)
	EditText sureNewPsw;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.sys_psw_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		// initView must follow injection because it registers a listener on submitBtn.
		initView();
		return body;
	}
	
	private void initView(){
		title.setText("修改密码");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}
	
	private void sendRequest(){
		// Unlike registration these values are not trimmed, so leading or trailing spaces are part
		// of each password and of the match check.
		final String oldPswStr = oldPsw.getEditableText().toString();
		String newPswStr = newPsw.getEditableText().toString();
		String sureNewPswStr = sureNewPsw.getEditableText().toString();
		if(StringUtils.isEmpty(oldPswStr))
			ToastUtil.showShortToast("原密码为空");
		else if(StringUtils.isEmpty(newPswStr))
			ToastUtil.showShortToast("新密码为空");
		else if(StringUtils.isEmpty(sureNewPswStr))
			ToastUtil.showShortToast("确认密码为空");
		else if(!newPswStr.equals(sureNewPswStr))
			ToastUtil.showShortToast("新密码与确认密码输入不一致");
		else{
			AbRequestParams ap = new AbRequestParams();
			// User id and name are read from BaseApplication.mInstance.userInfo, not the form, so
			// that object must be set before a submit.
			ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
			ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
			ap.put("oldpwd",oldPswStr);
			ap.put("newpwd",newPswStr);
			ap.put("accpwd",sureNewPswStr);
			
			new HttpUtils(thisActivity).request(DConfig.getUrl("EditPwd"), ap, 
					new FHandler(){
						@Override
						public void handleMessage(Message msg) {
							if(checkStatus(msg)){
								// Success closes the host activity without a message of its own,
								// unlike registration's success toast.
								getActivity().finish();
							}
						}
				
			}, null);
		}
	}

	@Override
	public void onClick(View v) {
		// With no default branch, clicks from any other view are ignored.
		switch(v.getId()){
			case R.id.back_btn:
				removeFrag(SysPswFragment.this);
				break;
			case R.id.submitBtn:
				sendRequest();
				break;
		}
	}

}
