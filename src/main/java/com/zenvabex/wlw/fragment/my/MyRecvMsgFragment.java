/*
 * Lists the messages the user received or sent, one tab each, loaded page by page with
 * pull-to-refresh. type selects the tab: 1 pairs GetMyRecvMessage with mhyList, page1 and count1,
 * and 2 pairs GetMySendMessage with mdlList, page2 and count2. One shared adapter is switched
 * between the two lists. sendRequest fetches the current tab's next page and appends it; a header
 * pull resets that tab first, and a footer pull just loads more. Tapping an item opens
 * EvaluateActivity with that message's id.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.adapter.MyRecvMsgAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyRecvMsgEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ListUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我收到的留言列表或我发布的留言列表
 */
public class MyRecvMsgFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.txtCount)
	TextView txtCount;
	@InjectView(R.id.myfbdp)
	TextView myfbdp;
	@InjectView(R.id.txtTitle)
	TextView txtTitle;
	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.mysddp)
	TextView mysddp;

	private MyRecvMsgAdapter msgAdapter;
	private List<MyRecvMsgEntity> mhyList = new ArrayList<MyRecvMsgEntity>();
	private List<MyRecvMsgEntity> mdlList = new ArrayList<MyRecvMsgEntity>();
	/**
	 * count holds the total from the latest reply (msg.what); count1 and count2 keep each tab's
	 * last total, so switching tabs shows it without a request.
	 */
	private int count;
	private int count1;
	private int count2;
	private int type = 1;

	// 选中标签的下划线
	private Drawable drawable;
	/**
	 * page1 and page2 hold the next page to ask for on each tab; they start at 1 and rise by one
	 * on each successful load.
	 */
	private int page1 = 1;
	private int page2 = 1;

	/**
	 * getInstance returns one shared fragment until onDestroy clears it, and after that it creates
	 * a new one.
	 */
	public static MyRecvMsgFragment instance;

	public static MyRecvMsgFragment getInstance() {
		if (instance == null) {
			instance = new MyRecvMsgFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.my_recv_msg, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		// initView and sendRequest both run after injection because both touch injected views.
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		// 设置标题
		title.setText("56135物流信息交易-我收发的留言");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);

		// 配置切换按钮
		mysddp.setOnClickListener(this);
		myfbdp.setOnClickListener(this);
		// setCompoundDrawables draws a drawable within its own bounds, which start out empty, so
		// the underline gets its minimum size as bounds once here.
		drawable = this.getResources().getDrawable(R.drawable.hy_near_line);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		msgAdapter = new MyRecvMsgAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter shows whichever list type selects, so position indexes into that
				// same list.
				List<MyRecvMsgEntity> shownList = type == 1 ? mhyList : mdlList;
				Intent intent = new Intent(thisActivity, EvaluateActivity.class);
				// "typeFlag" carries the tab the message came from, for example 2 for a sent
				// message, alongside a fixed "type" of 6.
				intent.putExtra("type", 6);
				intent.putExtra("typeFlag", type);
				intent.putExtra("MsgID", String.valueOf(shownList.get(position).id));
				thisActivity.startActivity(intent);
			}
		});
		
		mPullRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Only the current tab is reset; the other tab keeps its page counter and
						// cached items.
						if (type == 1) {
							page1 = 1;
							mhyList.clear();
						} else if (type == 2) {
							page2 = 1;
							mdlList.clear();
						}
						// notifyDataSetChanged runs right after the clear, so the list shows empty
						// until the reload arrives.
						msgAdapter.notifyDataSetChanged();
						sendRequest();
					}
				});
		mPullRefreshView
				.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(AbPullToRefreshView view) {
						sendRequest();
					}
				});
	}
	
	private void sendRequest() {
		// For any type other than 1 or 2, url stays empty and page stays 1; onClick only ever sets
		// 1 or 2.
		int page = 1;
		String url = "";
		AbRequestParams ap = new AbRequestParams();;
		
		if (type == 1) {
			url = "GetMyRecvMessage";
			page = page1;
			// The count sent is the total from this tab's previous reply, which is 0 before the
			// first reply.
			ap.put("count", String.valueOf(count1));
		} else if (type == 2) {
			url = "GetMySendMessage";
			page = page2;
			ap.put("count", String.valueOf(count2));
		}
		ap.put("page", String.valueOf(page));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		// A reply for a tab no longer shown is dropped, so it never lands in the other tab's list;
		// its own tab asks again when it is shown with an empty list or pulled.
		final int reqType = type;
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg) && reqType == type) {
					List<MyRecvMsgEntity> mTempList = new ArrayList<MyRecvMsgEntity>();
					try {
						// msg.what is taken as the total count that txtCount shows.
						count = msg.what;
						JSONObject json = (JSONObject) msg.obj;

						// If "listitem" is absent, parsing throws. The catch then keeps the tab's
						// list, and the page and the stored list stay unchanged.
						JSONArray listitem = ParseJSONTools.getInstance().listItems(json);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							MyRecvMsgEntity te = (MyRecvMsgEntity) ParseJSONTools.getInstance().fromJsonToJava(
									itemObj, MyRecvMsgEntity.class);
							mTempList.add(te);
						}
						// type equals reqType here because of the check above. For example, after
						// two loads on tab 1, page1 is 3, so the next footer pull sends page=3 and
						// appends to the two pages already in mhyList.
						if (type == 1) {
							count1 = count;
							page1++;
							mhyList.addAll(mTempList);
							msgAdapter.refreshAdapter(mhyList, type);
						} else if (type == 2) {
							count2 = count;
							page2++;
							mdlList.addAll(mTempList);
							msgAdapter.refreshAdapter(mdlList, type);
						}
						txtCount.setText(String.valueOf(count));

					} catch (Exception e) {
						e.printStackTrace();
						msgAdapter.notifyDataSetChanged();
					}
				}
			}
		}, mPullRefreshView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mysddp:
			type = 1;
			txtCount.setText(String.valueOf(count1));
			txtTitle.setText("共收到");
			msgAdapter.refreshAdapter(mhyList, type);
			// A request goes out only when ListUtils.isNotEmpty is false for the tab's list, so a
			// tab with cached items is shown without reloading.
			if (!ListUtils.isNotEmpty(mhyList)) {
				sendRequest();
			}
			// Only the chosen tab gets the underline drawable and blue text; the other tab is set
			// to no drawable and black text.
			mysddp.setCompoundDrawables(null, null, null, drawable);
			myfbdp.setCompoundDrawables(null, null, null, null);
			mysddp.setTextColor(getResources().getColor(R.color.blue));
			myfbdp.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.myfbdp:
			type = 2;
			txtCount.setText(String.valueOf(count2));
			txtTitle.setText("共发布");
			msgAdapter.refreshAdapter(mdlList, type);
			if (!ListUtils.isNotEmpty(mdlList)) {
				sendRequest();
			}
			mysddp.setCompoundDrawables(null, null, null, null);
			myfbdp.setCompoundDrawables(null, null, null, drawable);
			mysddp.setTextColor(getResources().getColor(R.color.black));
			myfbdp.setTextColor(getResources().getColor(R.color.blue));
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static instance makes getInstance build a new fragment next time instead of
		// returning the destroyed one.
		instance = null;
	}
}
