/*
 * Shows one message with its replies, and posts a new reply. onCreateView inflates the layout,
 * injects the views and calls initView, which reads "type" and "MsgID" from the arguments and
 * starts two independent requests. One request fills the header fields from the message object;
 * the other appends each returned reply to mhyList and refreshes the adapter. Pressing submit
 * sends the typed text as a reply and closes the host activity on success, while the back button
 * closes it at once. All requests share MsgID and the user data held by BaseApplication.
 */
package com.zenvabex.wlw.fragment.my;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.MyRecvMsgDetailAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyRecvMsgEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 留言详情及回复
 * 
 */
public class MyRecvMsgDetailFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	@InjectView(R.id.depDes)
	TextView depDes;
	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;
	@InjectView(R.id.linestr)
	TextView linestr;
	@InjectView(R.id.isdate)
	TextView isdate;
	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;

	/**
	 * msgAdapter is built over mhyList, so replies appended to that list appear after
	 * refreshAdapter is called.
	 */
	private MyRecvMsgDetailAdapter msgAdapter;
	private List<MyRecvMsgEntity> mhyList = new ArrayList<MyRecvMsgEntity>();
	private String MsgID;
	/**
	 * count and page are sent unchanged with the reply-list request, and nothing in this class
	 * assigns them, so it asks for page 1 with count 0.
	 */
	private int count;
	private int type = 1;
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.my_recv_msg_detail, container,
                false);
		super.onCreateView(inflater, container, savedInstanceState);
		// Injection comes after inflation and before initView, because initView dereferences the
		// injected submitBtn and mywlq_list.
		ButterKnife.inject(this, body);
		initView();
		return body;
	}

	private void initView() {
		// 返回按钮
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);

		submitBtn.setOnClickListener(this);

		// 回复列表
		msgAdapter = new MyRecvMsgDetailAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);

		// Bundle.getInt yields 0 when "type" is missing, which takes the else branch below and
		// shows the sent-message title; only 1 picks the received title.
		type = getArguments().getInt("type");
		MsgID = getArguments().getString("MsgID");
		// 获取留言内容及回复
		sendGetMsgInfo();
		sendGetMsgInfoReply();
		if(type == 1 ){
			title.setText("我收到的留言");
		}else{
			title.setText("我发布的留言");
		}
	}

	/**
	 * 获取留言内容
	 */
	private void sendGetMsgInfo() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("MsgID", MsgID);
		ap.put("username", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		new HttpUtils(thisActivity).request(
				DConfig.getUrl("GetMsgInfo"), ap,
				new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg)) {
							try {
								JSONObject json = (JSONObject) msg.obj;
								// If "listitem" is missing, optJSONObject returns null and the
								// first setText call throws; the catch then leaves the header
								// fields as they were.
								JSONObject itemObj = json.optJSONObject("listitem");
								depDes.setText(itemObj.optString("company"));
								linestr.setText(itemObj.optString("content"));
								isdate.setText(itemObj.optString("isdate"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);
	}

	/**
	 * 回复列表
	 */
	private void sendGetMsgInfoReply() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("MsgID", MsgID);
		ap.put("username", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		new HttpUtils(thisActivity).request(
				DConfig.getUrl("GetMsgInfoReply"), ap,
				new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg)) {
							try {
								JSONObject json = (JSONObject) msg.obj;
								JSONArray listitem = json.optJSONArray("listitem");
								// optJSONArray returns null when "listitem" is an object rather
								// than an array, and that sends control to the single-reply
								// branch.
								if(listitem != null){
									for (int i = 0; i < listitem.length(); i++) {
										JSONObject itemObj = listitem.optJSONObject(i);
										MyRecvMsgEntity te = (MyRecvMsgEntity) ParseJSONTools
												.getInstance().fromJsonToJava(itemObj,
														MyRecvMsgEntity.class);
										// Replies are appended rather than replacing earlier
										// entries; mhyList is never cleared in this class.
										mhyList.add(te);
									}
								}else{
									// 只有一条回复时返回的是对象而不是数组
									JSONObject itemObj = json.optJSONObject("listitem");
									MyRecvMsgEntity te = (MyRecvMsgEntity) ParseJSONTools.getInstance()
											.fromJsonToJava(itemObj, MyRecvMsgEntity.class);
									mhyList.add(te);
								}
								msgAdapter.refreshAdapter(mhyList);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);
	}

	/**
	 * 添加留言回复内容
	 */
	private void sendReplyMsgRequest() {
		String content = xinxicontent.getEditableText().toString();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.showShortToast("回复内容为空");
		}else{
			AbRequestParams ap = new AbRequestParams();
			// The reply uses different parameter names from the fetch requests (messageid, userid,
			// contents), and it sends userInfo.Name rather than UserName as username.
			ap.put("messageid", String.valueOf(MsgID));
			ap.put("userid", BaseApplication.mInstance.userInfo.id);
			ap.put("username", StringUtils
					.replaceNULL(BaseApplication.mInstance.userInfo.Name));
			ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
			ap.put("company", BaseApplication.mInstance.userInfo.Company);
			ap.put("contents", content);
			new HttpUtils(thisActivity).request(DConfig.getUrl("Func_ReplyMsg"), ap, new FHandler() {
				@Override
				public void handleMessage(Message msg) {
					if (checkStatus(msg)) {
						try {
							ToastUtil.showShortToast("回复留言成功");
							// Success is reported only by the toast and by closing the activity;
							// the reply list here is not reloaded.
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
		switch (v.getId()) {
		case R.id.submitBtn:
			sendReplyMsgRequest();
			break;
		case R.id.back_btn:
			// Only submit and back are handled; clicks from any other view fall through with no
			// effect.
			getActivity().finish();
			break;
		}
	}

	/**
	 * Item clicks are registered in initView, but this handler does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
