/*
 * Collects user feedback. The submit button calls sendRequest, which rejects empty feedback text
 * with a toast. Otherwise it posts the text, contact name, phone, and the signed-in user's name
 * and member number. When the reply is accepted it shows a success toast and removes the fragment,
 * and the back button also removes it.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

public class HAdviceFragment extends BaseFragment implements
		OnClickListener {
	@InjectView(R.id.submitBtn) ImageButton submitBtn;
	
	@InjectView(R.id.opman) EditText opman;
	@InjectView(R.id.remark) EditText remark;
	@InjectView(R.id.optel) EditText optel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// Unlike the other pages, nothing is requested on creation; the server is contacted only
		// when submit is pressed.
		this.body = inflater.inflate(R.layout.hs_advice_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		this.initView();
		return this.body;
	}
	private void initView() {
		title.setText("意见反馈");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	private void sendRequest() {
		String infocontent = remark.getEditableText().toString();
		String askman = opman.getEditableText().toString();
		String askmantel = optel.getEditableText().toString();
		// Only the feedback text is required; name and phone are sent even when they are empty
		// strings.
		if(StringUtils.isEmpty(infocontent)){
			ToastUtil.showShortToast("反馈内容不能为空");
		}else{
			AbRequestParams ap = new AbRequestParams();
			ap.put("infocontent", infocontent);
			ap.put("askman", askman);
			ap.put("askmantel", askmantel);
			// The account fields are read from the application-wide userInfo at the moment submit
			// is pressed, not when the fragment was created.
			ap.put("username",StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
			ap.put("memberno",StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
			new HttpUtils(thisActivity).request(DConfig.getUrl("AddConsult"), ap, new FHandler() {
				@Override
				public void handleMessage(Message msg) {				
					if(checkStatus(msg)){
						ToastUtil.showShortToast("提交成功");
						// HAdviceFragment.this is needed here because a bare this would refer to
						// the anonymous FHandler.
						removeFrag(HAdviceFragment.this);
					}
				}
			},null);
		}
		
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.submitBtn:
			this.sendRequest();
			break;
		case R.id.back_btn:
			removeFrag(this);
			break;
		default:
			break;
		}
	}
}
