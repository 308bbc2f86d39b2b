/*
 * Shows the tracking details for one order number, phone number or ID passed in the arguments.
 * initView reads type and ID, words the heading by mode and hides the pull header and footer.
 * sendRequest then fetches the details once and fills the list from the reply.
 */
package com.zenvabex.wlw.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.HFYgzAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFYgzResultFragment extends BaseFragment implements View.OnClickListener{

	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;
	@InjectView(R.id.resultTitle)
	TextView resultTitle;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	
	private HFYgzAdapter msgAdapter;
	private List<HFYgzEntity> mList = new ArrayList<HFYgzEntity>();

	private int count;
	private int type = 1;
	private String ID;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.hf_ygz_result, container,false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this,body);
		initView();
		sendRequest();
		return body;
	}
	
	private void initView() {
		title.setText("ACME物流信息交易-云跟踪结果");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		// The arguments must carry type and ID; any type other than 1 or 2 gets the dedicated-ID
		// heading.
		type = getArguments().getInt("type");
		ID = getArguments().getString("ID");
		if(type == 1){
			resultTitle.setText("订单号"+ID+"的跟踪信息");
		}else if(type == 2){
			resultTitle.setText("手机号"+ID+"的跟踪信息");
		}else {
			resultTitle.setText("ACME专用ID"+ID+"的跟踪信息");
		}
		// 设置item列表适配器
		msgAdapter = new HFYgzAdapter(thisActivity, mList);
		// The adapter is given mList, the same list the reply handler clears and fills before it
		// calls refreshAdapter.
		mywlq_list.setAdapter(msgAdapter);

		// 设置样式
		mPullRefreshView.setShowHeader(false);
		mPullRefreshView.setShowFooter(false);
	}
	
	private void sendRequest(){
		
		AbRequestParams ap = new AbRequestParams();
		// The ID goes out as transno whatever mode the heading names.
		ap.put("transno", ID);
		final HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("GetYunTrackDetail"),
				ap, new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = this.checkStatus(msg);
						try {
							if(checkStatus){
								
								count = msg.what;
								// A view made again for the same fragment asks again, so the
								// entries of the earlier view go first.
								mList.clear();
								
								JSONObject json = (JSONObject) msg.obj;
								// listitem may come as an array or as a single object.
								// optJSONArray gives null for an object, which then takes the else
								// branch. So [{…},{…}] adds two entries and {…} adds one.
								JSONArray listitem = json.optJSONArray("listitem");
								if(listitem!=null){
									for(int i=0;i<listitem.length();i++){
										JSONObject itemObj = listitem.optJSONObject(i);
										HFYgzEntity te = (HFYgzEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFYgzEntity.class);
										mList.add(te);
									}
								}else{
									JSONObject itemObj = json.optJSONObject("listitem");
									HFYgzEntity te = (HFYgzEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFYgzEntity.class);
									mList.add(te);
								}
								msgAdapter.refreshAdapter(mList);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A failure part way through still shows the entries added before it.
							msgAdapter.refreshAdapter(mList);
						}
					}
				}, mPullRefreshView);
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the whole hosting activity, not just this fragment.
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}


}
