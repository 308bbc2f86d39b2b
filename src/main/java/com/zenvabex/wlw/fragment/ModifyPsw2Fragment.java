/*
 * Second step of changing a password: the user types a new password twice and submits it. Both
 * fields must be non-empty and identical before anything is sent. Then the logged-in user's id and
 * name from BaseApplication, plus both entries, go to the ResetPwd URL, and a successful reply
 * closes the host activity. The back button removes only this fragment.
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

public class ModifyPsw2Fragment extends  BaseFragment implements View.OnClickListener{
	
	@InjectView(R.id.newPsw)
	EditText newPsw;
	
	@InjectView(R.id.sureNewPsw)
	EditText sureNewPsw;
	
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.modify_psw2_fragment, container, false);
		// Unlike LoginFragment, the base onCreateView runs before binding here, and body is
		// already set either way.
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		
		initView();
		return body;
	}
	
	private void initView() {
		title.setText("修改密码");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}
	
	
	private void sendRequest() {
		// The entries are not trimmed, so the equality check compares them exactly as typed,
		// spaces included.
		String newPswStr = newPsw.getEditableText().toString();
		String sureNewPswStr = sureNewPsw.getEditableText().toString();
		
		if(StringUtils.isEmpty(newPswStr)) {
			ToastUtil.showShortToast("新密码为空");
		} else if(StringUtils.isEmpty(sureNewPswStr)) {
			ToastUtil.showShortToast("确认密码为空");
		} else if(!newPswStr.equals(sureNewPswStr)){
			ToastUtil.showShortToast("新密码与确认密码输入不一致");
		} else {
			AbRequestParams ap = new AbRequestParams();
			// replaceNULL is applied to the stored user id and name before sending, and userInfo
			// itself must already be set.
			ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
			ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
			ap.put("newpwd", newPswStr);
			ap.put("accpwd", sureNewPswStr);
			
			new HttpUtils(thisActivity).request(DConfig.getUrl("ResetPwd"), ap, new FHandler() {

				@Override
				public void handleMessage(Message msg) {
					// Only a reply that passes checkStatus closes the activity; otherwise the
					// screen stays open.
					if(checkStatus(msg)){
						getActivity().finish();
					}
				}
			}, null);
		}
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.submitBtn :
			sendRequest();
			break;
		case R.id.back_btn:
			removeFrag(this);
			break;
		default:
			break;
		}
		
	}

}
