/*
 * Shows contact details. onCreateView sets the title and back button, then sends a request with no
 * parameters. Its handler copies six strings from the reply's listitem object into the bound text
 * views, treating only the content as HTML. The back button removes the fragment.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
import com.zenvabex.wlw.utils.StringUtils;

import org.json.JSONObject;

public class HContactUsFragment extends BaseFragment implements
		OnClickListener {

	@InjectView(R.id.englishname) TextView englishname;
	@InjectView(R.id.InfoTitle) TextView InfoTitle;
	@InjectView(R.id.InfoType) TextView InfoType;
	@InjectView(R.id.InptTime) TextView InptTime;
	@InjectView(R.id.keyword) TextView keyword;
	@InjectView(R.id.InfoContent) TextView InfoContent;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// body must be inflated before ButterKnife.inject, because injection looks up the six text
		// views inside it.
		this.body = inflater.inflate(R.layout.hs_contact_us_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		this.initView();
		this.sendRequest();
		return this.body;
	}
	private void initView() {
		title.setText("联系我们");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
	}
	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetLinkUs"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {				
				if(checkStatus(msg)){
					// Every field is read with optString, so a missing key shows as an empty
					// string instead of throwing.
					JSONObject listitem = ((JSONObject)msg.obj).optJSONObject("listitem");
				    InfoTitle.setText(listitem.optString("InfoTitle"));
				    // StringUtils.replaceHtmlTag runs first, and then Html.fromHtml turns the
				    // remaining markup into styled text; the other five fields are set as plain
				    // strings.
				    InfoContent.setText(Html.fromHtml(StringUtils.replaceHtmlTag(listitem.optString("InfoContent"))));
				    keyword.setText(listitem.optString("keyword"));
				    englishname.setText(listitem.optString("englishname"));
				    InptTime.setText(listitem.optString("InptTime"));
				    InfoType.setText(listitem.optString("InfoType"));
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
