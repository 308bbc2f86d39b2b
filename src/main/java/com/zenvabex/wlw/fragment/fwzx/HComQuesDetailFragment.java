/*
 * Shows one help article. onCreateView sets up the back button and the web view, then requests the
 * article whose id arrives in the helpid argument. The handler renders the returned HTML content
 * in the web view and shows the article's InfoTitle as the page title.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.widget.ProgressWebView;

import org.json.JSONObject;

public class HComQuesDetailFragment extends BaseFragment implements
		OnClickListener {
	@InjectView(R.id.webview) ProgressWebView mWebView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		this.body = inflater.inflate(R.layout.webview_activity, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		this.initView();
		this.sendRequest();
		return this.body;
	}
	private void initView() {		
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		
		// DOM storage and JavaScript are enabled before any content is loaded, so the article
		// markup can use them from its first render.
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
	}
	private void sendRequest() {
		// Requires arguments that carry a helpid string, as HCommonQuesFragment.onItemClick
		// supplies.
		String helpid = getArguments().getString("helpid");
		AbRequestParams ap = new AbRequestParams();
		ap.put("helpid", helpid);
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetHelpInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {				
				if(checkStatus(msg)){
					JSONObject listitem = ((JSONObject)msg.obj).optJSONObject("listitem");
					String data = listitem.optString("Infocontent");
					// The content goes through StringUtils.replaceHtmlTag and is then loaded as
					// UTF-8 HTML with a null base URL and no history URL.
					mWebView.loadDataWithBaseURL(null, StringUtils.replaceHtmlTag(data), "text/html", "utf-8", null);
					title.setText(listitem.optString("InfoTitle"));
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
