/*
 * First step of password recovery, shown before ModifyPsw2Fragment. The code button sends the
 * trimmed username as mob to GetPwdCode. The next button checks the username and code and sends
 * both to CheckPwdCode. A successful check replaces the modifyRel container with
 * ModifyPsw2Fragment, so that container must exist in the host layout. The back button closes the
 * host activity.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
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
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

public class ModifyPswFragment extends BaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.codeBtn)
	ImageButton codeBtn;

	@InjectView(R.id.nextBtn)
	ImageButton nextBtn;

	@InjectView(R.id.username)
	EditText username;

	@InjectView(R.id.code)
	EditText code;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.modify_psw_fragment, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);

		initView();
		return body;
	}

	private void initView() {

		title.setText("找回密码");

		codeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		back_btn.setVisibility(View.VISIBLE);
	}

	private void sendCodeBtnRequest() {

		String usernameStr = username.getEditableText().toString().trim();

		if (StringUtils.isEmpty(usernameStr)) {
			ToastUtil.showShortToast("用户名不能为空");
		} else {
			AbRequestParams ap = new AbRequestParams();
			// The username field is sent under the key mob, the same key the code check uses.
			ap.put("mob", usernameStr);
			new HttpUtils(thisActivity).request(DConfig.getUrl("GetPwdCode"),
					ap, new FHandler() {

						@Override
						public void handleMessage(Message msg) {
							// No screen change follows a code request, whatever checkStatus
							// returns.
							checkStatus(msg);
						}
					}, null);
		}

	}

	private void sendCheckCodeBtnRequest(String usernameStr, String codeStr) {

		AbRequestParams ap = new AbRequestParams();
		ap.put("mob", usernameStr);
		ap.put("code", codeStr);
		new HttpUtils(thisActivity).request(DConfig.getUrl("CheckPwdCode"), ap,
				new FHandler() {

					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg)) {
							// Each success builds a new ModifyPsw2Fragment, which reads the user
							// from BaseApplication rather than from this form.
							replaceFrag(R.id.modifyRel, new ModifyPsw2Fragment());
						}

					}
				}, null);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.nextBtn:
			// Both inputs are trimmed and checked in order. return, not break, leaves onClick at
			// the first empty one, so no request goes out.
			String usernameStr = username.getEditableText().toString().trim();
			if (StringUtils.isEmpty(usernameStr)) {
				ToastUtil.showShortToast("手机号不能为空");
				return;
			}
			String codeStr = code.getEditableText().toString().trim();
			if (StringUtils.isEmpty(codeStr)) {
				ToastUtil.showShortToast("验证码不能为空");
				return;
			}

			sendCheckCodeBtnRequest(usernameStr, codeStr);

			break;
		case R.id.codeBtn:
			sendCodeBtnRequest();
			break;
		case R.id.back_btn:
			// Back finishes the whole activity here, whereas ModifyPsw2Fragment only removes
			// itself.
			getActivity().finish();
			break;
		case R.id.rightBtn:
			Intent intent = new Intent(thisActivity, MainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
