/*
 * Screen for replying to an existing review: the user types a reply and taps the submit button.
 * onCreateView inflates and binds the layout, then sets the header and wires the back and submit
 * buttons to onClick. Submitting posts the reply text with the logged-in user's profile and the
 * "infoid" from the fragment arguments; a success reply shows a toast and closes the activity.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ToastUtil;

/**
 * 回复点评页面
 * 
 */
public class EvaluationReplyFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.plBtn)
	Button plBtn;
	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;

	/**
	 * body must be set and bound before the base call, and initView, which touches the inherited
	 * header widgets, runs after it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.evaluation_reply, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		initData();
		return body;
	}

	private void initView() {
		title.setText("回复点评");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		plBtn.setOnClickListener(this);
	}

	private void initData() {
		getArguments();
	}

	/**
	 * Each tap sends a request with the current text; empty text is sent as an empty "content"
	 * value.
	 */
	private void sendAddEvaReplyRequest() {
		String content = xinxicontent.getEditableText().toString();

		AbRequestParams ap = new AbRequestParams();
		// Requires an "infoid" argument naming the review being answered; a missing key puts a
		// null value.
		ap.put("infoid", getArguments().getString("infoid"));
		ap.put("userid", BaseApplication.mInstance.userInfo.id);
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("name", BaseApplication.mInstance.userInfo.Name);
		ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		ap.put("company", BaseApplication.mInstance.userInfo.Company);
		ap.put("content", content);
		// No refresh view is passed, so the request stands alone.
		new HttpUtils(thisActivity).request(DConfig.getUrl("AddEvaReply"), ap, new FHandler() {

			@Override
			public void handleMessage(Message msg) {
				// Only a reply that checkStatus accepts leads to the toast and finish; the catch
				// covers getActivity() being null after detach.
				if (checkStatus(msg))
					try {
						ToastUtil.showShortToast("回复成功");
						getActivity().finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}, null);
	}

	/**
	 * Handles the submit and back buttons, the only views registered in initView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plBtn:
			sendAddEvaReplyRequest();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
