/*
 * Shows the signed-in member's published comments as a paged list with pull-to-refresh.
 * onCreateView inflates and binds the layout, initView wires the adapter, the back button and the
 * pull listeners, and then the first page is fetched. sendRequest converts each XML reply to JSON,
 * parses its items into entities appended to mList, and shows them through msgAdapter. The fields
 * page and count carry state between requests: each successful reply advances page and stores the
 * total in count, which the next request sends. Tapping a row opens EvaluateActivity with that
 * item's fields.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zenvabex.wlw.adapter.MyFbplAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDianPinEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.LogUtil;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class MyFbplFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	public static MyFbplFragment instance;
	
	/**
	 * A single shared instance is created lazily on first call.
	 */
	public static MyFbplFragment getInstance() {
		if(instance==null){
			instance=new MyFbplFragment();
		}
		return instance;
	}
	
	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.txtCount)
	TextView txtCount;

	/**
	 * Accumulates items across pages; only a header refresh empties it.
	 */
	private List<MyDianPinEntity> mList = new ArrayList<MyDianPinEntity>();
	private MyFbplAdapter msgAdapter;
	/**
	 * 1-based page to request next, reset to 1 on a header refresh.
	 */
	private int page=1;
	/**
	 * Total from the last successful reply's Str field; it is 0 for the first request.
	 */
	private int count;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.my_fbpl, container, false);
		// Binding must come before initView, which dereferences the injected fields.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}
	
	private void initView() {
		title.setText("56135物流信息交易-我发布的评论");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		msgAdapter = new MyFbplAdapter(getActivity(), mList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);
		
		mPullRefreshView
		.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// A header pull restarts from page 1; the list is emptied and the adapter notified
				// first, so old rows disappear before the reply arrives.
				mList.clear();
				msgAdapter.notifyDataSetChanged();
				page = 1;
				sendRequest();
			}
		});
		mPullRefreshView
				.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(AbPullToRefreshView view) {
						// Pull-up sends the next page (advanced by the last reply); results are
						// appended to mList.
						sendRequest();

					}
				});
	}
	
	private void sendRequest() {
		String url = "GetMyInfoComment";
		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("memberno",
				StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap,
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						try {
							// The reply text is passed through StringUtils.replaceHtmlTag and then
							// converted from XML to JSON before the response element is read.
							JSONObject json = XML.toJSONObject(StringUtils
									.replaceHtmlTag(msg.obj + ""));
							LogUtil.LogDebug(json.toString());
							JSONObject response = json
									.optJSONObject("response");
							// A result other than 1 shows its details; success without a List
							// object means no more data, and page stays unchanged.
							if (response.optInt("result") != 1) {
								ToastUtil.showShortToast(response
										.optString("details"));
							} else if (response.optJSONObject("List") != null) {
								msg.obj = response.optJSONObject("List");
								// Str holds the total shown in txtCount and sent as count with
								// later requests.
								msg.what = response.optInt("Str");
								msg.arg1 = response.optInt("Str2");
								count = msg.what;
								JSONObject jsonList = ((JSONObject) msg.obj);
								JSONArray listitem = jsonList
										.optJSONArray("listitem");
								// listitem comes as an array when the page holds several entries.
								if (listitem != null) {
									for (int i = 0; i < listitem.length(); i++) {
										JSONObject itemObj = listitem
												.optJSONObject(i);
										MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools
												.getInstance()
												.fromJsonToJava(itemObj,MyDianPinEntity.class);
										mList.add(te);
									}
								} else {
									// a single item arrives as an object instead of an array
									JSONObject itemObj = jsonList
											.optJSONObject("listitem");
									MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools
											.getInstance().fromJsonToJava(
													itemObj,
													MyDianPinEntity.class);
									mList.add(te);
								}
								// page advances only after a page is parsed, so an error or empty
								// reply leaves the same page for the next pull-up; after the first
								// load and one pull-up, page is 3.
								page++;
								msgAdapter.refreshAdapter(mList);
								txtCount.setText(String.valueOf(count));
							} else {
								ToastUtil.showShortToast("数据查询完毕");
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showShortToast(e.getMessage());
						}

					}
				}, mPullRefreshView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static reference makes getInstance build a new fragment next time.
		instance=null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(thisActivity, EvaluateActivity.class);
		intent.putExtra("type", 2);
		// position indexes mList directly because the adapter was built over that same list; the
		// isdot extra is the sum of the item's jsdot and isdot.
		int isdot = mList.get(position).isdot;
		intent.putExtra("isdot", mList.get(position).jsdot + isdot);
		intent.putExtra("commentnum", mList.get(position).commentnum);
		intent.putExtra("infoid", String.valueOf(mList.get(position).infoid));
		startActivity(intent);
	}
	
}
