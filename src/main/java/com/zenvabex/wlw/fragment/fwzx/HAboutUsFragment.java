/*
 * Shows an about page. onCreateView inflates the layout, binds the views, sets the title and back
 * button, and sends a single request. The request's handler writes the returned InfoContent text
 * into the aboutUs text view. The back button removes this fragment.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;

import org.json.JSONObject;

public class HAboutUsFragment extends BaseFragment implements
		OnClickListener {

	@InjectView(R.id.aboutUs) TextView aboutUs;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// body must be inflated before ButterKnife.inject, because injection finds the annotated
		// views inside it.
		this.body = inflater.inflate(R.layout.hs_about_us_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		this.initView();
		this.sendRequest();
		return this.body;
	}
	private void initView() {
		title.setText("关于示例平台");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
	}
	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetAboutInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {				
				if(checkStatus(msg)){
					// The text is read from the reply's nested listitem object, and optString
					// yields an empty string when InfoContent is absent.
					JSONObject listitem = ((JSONObject)msg.obj).optJSONObject("listitem");
				    aboutUs.setText(listitem.optString("InfoContent"));
				}
			}
		},null);
		
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.back_btn:
			removeFrag(this);
			break;
		default:
			break;
		}
	}
}
