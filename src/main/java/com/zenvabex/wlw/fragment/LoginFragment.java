/*
 * Shows the member login screen and logs a user in. onCreateView inflates the layout into the
 * shared body field, binds the widgets, and then wires clicks in initView, all routed to onClick.
 * The login button checks both inputs and posts them to the Login URL. On success the handler
 * stores the returned listitem object in SharePUtil and on BaseApplication, reports RESULT_OK,
 * sends a broadcast and closes the activity. The other buttons open MainActivity, or LoginActivity
 * with a type extra.
 */
package com.zenvabex.wlw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.UserInfo;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.findPsw)
	TextView findPsw;

	@InjectView(R.id.username)
	EditText username;

	@InjectView(R.id.loginBtn)
	ImageButton loginBtn;

	@InjectView(R.id.regBtn)
	ImageButton regBtn;

	@InjectView(R.id.psWord)
	EditText psWord;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.login_fragment, container, false);
		// Binding runs right after inflating, because initView uses the injected widgets.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);

		initView();
		return body;
	}

	private void initView() {

		title.setText("56135会员登录");
		loginBtn.setOnClickListener(this);
		regBtn.setOnClickListener(this);
		findPsw.setOnClickListener(this);

		// rightBtn, like title, is a BaseFragment field, not one set by the injector. Its click
		// skips login and opens MainActivity.
		rightBtn.setOnClickListener(this);

	}

	private void sendRequest() {
		String usernameStr = username.getEditableText().toString().trim();
		String psWordStr = psWord.getEditableText().toString().trim();

		// Both inputs are trimmed first, so a field holding only spaces counts as empty. The
		// username is checked before the password, and only one toast is shown.
		if (StringUtils.isEmpty(usernameStr))
			ToastUtil.showShortToast("用户名不能为空");
		else if (StringUtils.isEmpty(psWordStr))
			ToastUtil.showShortToast("密码不能为空");
		else {

			AbRequestParams ap = new AbRequestParams();
			ap.put("username", usernameStr);
			ap.put("pwd", psWordStr);
			new HttpUtils(thisActivity).request(DConfig.getUrl("Login"), ap,
					new FHandler() {

						@Override
						public void handleMessage(Message msg) {
							if (checkStatus(msg)) {
								try {
									JSONObject json = (JSONObject) msg.obj;
									// If the reply has no listitem object, toString throws here,
									// and the catch only prints the error, so nothing is saved and
									// the activity is not closed.
									SharePUtil.put("user_info", json.optJSONObject("listitem")
											.toString());
									BaseApplication.mInstance.userInfo = (UserInfo) ParseJSONTools
									.getInstance().fromJsonToJava(
											json.optJSONObject("listitem"),
											UserInfo.class);
									SharePUtil.put("is_login", true);
									// This reads the userInfo parsed just above, so it must stay
									// after that assignment.
									SharePUtil.put("headurl", BaseApplication.mInstance.userInfo.headsrc60);
									thisActivity.setResult(Activity.RESULT_OK);
									
									Intent intent = new Intent();
									intent.setAction("com.liaoruzhizhangdingwei.service");
									thisActivity.sendBroadcast(intent);
									
									getActivity().finish();
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}

					}, null);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rightBtn:// 跳过登录
			 Intent intent = new Intent(thisActivity, MainActivity.class);
			 startActivity(intent);
			break;
		case R.id.regBtn:
			intent = new Intent(thisActivity, LoginActivity.class);
			// LoginActivity is reused with a type extra: 2 here, and 3 for find-password.
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.findPsw:
			intent = new Intent(thisActivity, LoginActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		case R.id.loginBtn:
			sendRequest();
			break;

		default:
			break;
		}

	}

}
