/*
 * Shows the member's own screen: profile text, an avatar, an icon toggled by isgrInt, and a list
 * of statistics rows. onCreateView binds the views, then initView wires the clicks, attaches
 * MyAdapter and registers a broadcast receiver, and initData sends two HTTP requests whose
 * handlers fill the profile fields and the list. A matching broadcast reloads the avatar and
 * reruns initData. Clicks open MyActivity with an "action" extra. Results for request codes 1 and
 * 2 come back through onActivityResult, which hides the icon or reloads the avatar. isgrInt is
 * shared between the profile response, the my_shop click and the result handler.
 */
package com.zenvabex.wlw.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.adapter.MyAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的
 * 
 */
public class TabMyFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	@InjectView(R.id.grade)
	TextView grade;
	@InjectView(R.id.headsrc60)
	ImageView headsrc60;
	@InjectView(R.id.isgr)
	ImageView isgr;
	@InjectView(R.id.my_list)
	ListView my_list;
	@InjectView(R.id.my_shop)
	LinearLayout my_shop;
	@InjectView(R.id.my_wlq)
	LinearLayout my_wlq;
	@InjectView(R.id.nick)
	TextView nick;
	@InjectView(R.id.yunscore)
	TextView yunscore;
	private MyAdapter myAdapter;

	/**
	 * Registered in initView against the host activity each time the view is created, and
	 * unregistered in onDestroyView.
	 */
	private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();

	/**
	 * Starts at 1 and is overwritten by each GetMyBaseInfo response. It drops to 0 after a
	 * RESULT_OK for request 1, and it goes to MyActivity as the "isgrInt" extra when my_shop is
	 * clicked. isgr is shown only while it is 1.
	 */
	private int isgrInt = 1;

	public class MyBroadcastReceiver extends BroadcastReceiver {

		/**
		 * Must equal the action added to the filter in initView, because that filter decides which
		 * broadcasts reach onReceive.
		 */
		public static final String MY_ACTION = "com.liaoruzhizhangdingwei.service";

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (MY_ACTION.equals(action)) {

				BaseApplication.mInstance.display(
						SharePUtil.get("headurl", ""), headsrc60);

				initData();

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.fragment_my, container, false);
		// Injection comes before initView and initData so the bound fields they touch are not
		// null.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);

		initView();
		initData();
		return body;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		thisActivity.unregisterReceiver(myBroadcastReceiver);
	}

	/**
	 * The two requests are independent, so the profile fields and the list can update in either
	 * order.
	 */
	public void initData() {
		// 获取会员信息
		sendRequest();
		// 获取会员统计数据
		sendMyCenterStatistics();
	}

	private void initView() {

		title.setText("我的56135");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setBackgroundResource(R.drawable.set);
		rightBtn.setOnClickListener(this);

		my_shop.setOnClickListener(this);
		my_wlq.setOnClickListener(this);
		headsrc60.setOnClickListener(this);

		myAdapter = new MyAdapter(thisActivity);

		my_list.setAdapter(myAdapter);
		my_list.setOnItemClickListener(this);

		BaseApplication.mInstance.display(SharePUtil.get("headurl", ""),
				headsrc60);

		// 注册自定义动态广播消息
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.liaoruzhizhangdingwei.service");
		thisActivity.registerReceiver(myBroadcastReceiver, filter);

	}

	private void sendRequest() {

		// With no MemberNo nothing is sent, and the profile text keeps whatever the layout or an
		// earlier response left in it.
		if (StringUtils.isEmpty(BaseApplication.mInstance.userInfo.MemberNo)) {
			return;
		}

		AbRequestParams ap = new AbRequestParams();
		ap.put("memberNo", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));

		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("GetMyBaseInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					JSONObject listitem = ((JSONObject) msg.obj)
							.optJSONObject("listitem");
					// optInt yields 0 when "isgr" is missing, which hides the icon.
					isgrInt = listitem.optInt("isgr");
					if (isgrInt == 1) {
						isgr.setVisibility(View.VISIBLE);
					} else {
						isgr.setVisibility(View.GONE);
					}
					grade.setText(listitem.optString("grade"));
					yunscore.setText(listitem.optString("yunscore"));
					nick.setText(listitem.optString("nick"));
				}
			}
		}, null);

	}

	private void sendMyCenterStatistics() {

		// This request is gated on userInfo.id, not MemberNo, so it can run while sendRequest is
		// skipped, and the reverse.
		if (StringUtils.isEmpty(BaseApplication.mInstance.userInfo.id)) {
			return;
		}

		AbRequestParams ap = new AbRequestParams();
		ap.put("userid", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.id));
		ap.put("username", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));

		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("GetMyCenterStatistics"), ap,
				new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg)) {
							List<DialogEntity> tempList = new ArrayList<DialogEntity>();

							JSONArray listitem = ((JSONObject) msg.obj)
									.optJSONArray("listitem");
							// A "发布点评数" row is added into the last entry listed instead of
							// getting its own line. If that entry's subitem1 is "12" and this row's
							// subitem2 is 3, the entry becomes "13". A first row has no entry
							// before it and gets its own line. parseInt throws on text that is
							// not a number.
							for (int i = 0; i < listitem.length(); i++) {
								JSONObject itemObj = listitem.optJSONObject(i);

								if ("发布点评数".equals(itemObj.optString("subitem1")) && !tempList.isEmpty()) {
									String subitem1 = tempList.get(tempList.size() - 1)
											.getSubitem1();
									int parseInt = Integer
											.parseInt(subitem1);
									parseInt += itemObj.optInt("subitem2");
									tempList.get(tempList.size() - 1).setSubitem1(
											String.valueOf(parseInt));
								} else {
									tempList.add(new DialogEntity(itemObj
											.optString("subitem2"), itemObj
											.optString("subitem1")));
								}
							}
							// An empty "listitem" array still reaches the adapter, as an empty
							// list.
							myAdapter.refreshAdapter(tempList);
						}
					}
				}, null);

	}

	@Override
	public void onClick(View v) {
		// Request codes 2 and 1 tie the avatar and my_shop clicks to the matching cases in
		// onActivityResult. The right button and my_wlq are started without asking for a result.
		switch (v.getId()) {
		case R.id.headsrc60:
			Intent intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", -4);
			startActivityForResult(intent, 2);
			break;
		case R.id.rightBtn:
			intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", -3);
			startActivity(intent);
			break;
		case R.id.my_wlq:
			intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", -2);
			startActivity(intent);
			break;
		case R.id.my_shop:
			// 确定去掉返回
			intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", -1);
			intent.putExtra("isgrInt", this.isgrInt);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(thisActivity, MyActivity.class);
		// List positions start at 0, so they never collide with the negative action codes sent by
		// the buttons in onClick.
		intent.putExtra("action", position);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other result code, such as a cancel, leaves the icon, isgrInt and the avatar
		// untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				this.isgrInt = 0;
				isgr.setVisibility(View.GONE);
				break;
			case 2:
				BaseApplication.mInstance.display(
						SharePUtil.get("headurl", ""), headsrc60);
				break;
			default:
				break;
			}
		}
	}

}
