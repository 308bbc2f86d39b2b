/*
 * Shows the current member's own published entries in four tabs chosen by type (1 to 4), each with
 * its own list, next-page counter and total, all sharing one adapter and ListView. onCreateView
 * inflates and injects the views, reads the starting type from the arguments, lets initView wire
 * the listeners and highlight the tab, then loads the first page. sendRequest picks the endpoint
 * and page by type, parses the XML reply into JSON and appends the entities to the active tab's
 * list. A header pull restarts that tab at page 1 and a footer pull fetches its next page. Tab
 * clicks switch type, show the cached list, and request only when it is empty.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.MyFbxxAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDeployInfoEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ListUtils;
import com.zenvabex.wlw.utils.LogUtil;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

/**
 * 我的发布
 */
public class MyFbxxFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Filled by MyFbxxFragment$$ViewInjector.inject during onCreateView.
	 */
	@InjectView(R.id.txtCount)
	TextView txtCount;

	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;

	@InjectView(R.id.nearzxTxt)
	TextView nearzxTxt;

	@InjectView(R.id.nearhzjhTxt)
	TextView nearhzjhTxt;

	@InjectView(R.id.txtTitle)
	TextView txtTitle;

	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;

	@InjectView(R.id.neardlTxt)
	TextView neardlTxt;

	@InjectView(R.id.nearhyTxt)
	TextView nearhyTxt;

	private MyFbxxAdapter msgAdapter;
	/**
	 * One list per tab, kept across tab switches, so returning to a tab shows its loaded rows
	 * without a new request.
	 */
	private List<MyDeployInfoEntity> mhyList = new ArrayList<MyDeployInfoEntity>();
	private List<MyDeployInfoEntity> mdlList = new ArrayList<MyDeployInfoEntity>();
	private List<MyDeployInfoEntity> mzxList = new ArrayList<MyDeployInfoEntity>();
	private List<MyDeployInfoEntity> mhzjhList = new ArrayList<MyDeployInfoEntity>();

	/**
	 * sendRequest and the header listener treat any value outside 1 to 3 as tab 4, while initTab
	 * highlights tab 1 for any value outside 2 to 4.
	 */
	private int type = 1; // 1货源2运力3专线4合作机会
	/**
	 * Sent as the "count" parameter; holds the total from the last accepted reply, and onClick
	 * resets it to the chosen tab's saved total (count1 to count4).
	 */
	private int count;
	private int count1;
	private int count2;
	private int count3;
	private int count4;

	/**
	 * Next page to ask for per tab: starts at 1, goes up by one after each reply that carries a
	 * List, and returns to 1 on a header pull.
	 */
	private int page1 = 1;
	private int page2 = 1;
	private int page3 = 1;
	private int page4 = 1;
	private Drawable drawable;

	public static MyFbxxFragment instance;

	/**
	 * Creates the shared instance on first call; onDestroy clears it, so the next call builds a
	 * new fragment.
	 */
	public static MyFbxxFragment getInstance() {
		if (instance == null) {
			instance = new MyFbxxFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are injected right after inflation so that initView below can use the bound
		// fields.
		body = inflater.inflate(R.layout.my_fbxx, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		// Needs arguments to be set on the fragment; with none, getArguments() returns null and
		// this call throws.
		type = getArguments().getInt("type", 1);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		title.setText("示例物流信息交易-我发布的信息");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		nearhzjhTxt.setOnClickListener(this);
		nearhyTxt.setOnClickListener(this);
		nearzxTxt.setOnClickListener(this);
		neardlTxt.setOnClickListener(this);

		// One underline drawable is shared by all four tabs and moved to the active one by
		// initTab; setCompoundDrawables draws a drawable within its own bounds, which are empty
		// until set.
		drawable = getResources().getDrawable(R.drawable.hy_near_line);
		/// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		// The adapter starts on mhyList whatever the starting type; the first accepted reply calls
		// refreshAdapter with the active tab's list.
		msgAdapter = new MyFbxxAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);

		mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Clearing the list makes the reply replace the rows instead of appending to them,
				// and notifying right away keeps the ListView from showing rows that are gone.
				if (type == 1) {
					page1 = 1;
					mhyList.clear();
				} else if (type == 2) {
					page2 = 1;
					mdlList.clear();
				} else if (type == 3) {
					page3 = 1;
					mzxList.clear();
				} else {
					page4 = 1;
					mhzjhList.clear();
				}
				msgAdapter.notifyDataSetChanged();
				sendRequest();
			}
		});
		mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				// No page change is needed here, because each accepted reply already advanced the
				// tab's page to the next one.
				sendRequest();
			}
		});
		initTab();
	}

	private void sendRequest() {
		// An endpoint name that DConfig.getUrl turns into the request address.
		String url = "";
		int page = 1;
		if (type == 1) {
			url = "GetMyCargoInfo";
			page = page1;
		} else if (type == 2) {
			url = "GetMyTransInfo";
			page = page2;
		} else if (type == 3) {
			url = "GetMyPortLine";
			page = page3;
		} else {
			url = "GetMyBusinessInfo";
			page = page4;
		}
		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		// A reply for a tab no longer shown is dropped, so it never lands in another tab's list;
		// its own tab asks again when it is shown with an empty list or pulled.
		final int reqType = type;
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (reqType != type) {
					return;
				}
				List<MyDeployInfoEntity> mTempList = new ArrayList<MyDeployInfoEntity>();
				try {
					// The reply text goes through StringUtils.replaceHtmlTag and org.json's XML
					// converter, and a root "response" element is expected. If it is missing,
					// response is null and the next line throws into the catch below.
					JSONObject json = XML.toJSONObject(StringUtils.replaceHtmlTag(String.valueOf(msg.obj)));
					LogUtil.LogDebug(json.toString());
					JSONObject response = json.optJSONObject("response");
					// A result other than 1 shows the server's details text; nothing is added and
					// the page stays the same.
					if (response.optInt("result") != 1) {
						ToastUtil.showShortToast(response.optString("details"));
					} else if (response.optJSONObject("List") != null) {
						msg.obj = response.optJSONObject("List");
						// "Str" carries the total number of entries, which becomes both count and
						// the tab's saved total below.
						msg.what = response.optInt("Str");
						msg.arg1 = response.optInt("Str2");
						
						count = msg.what;
						JSONObject jsonList = (JSONObject) msg.obj;
						JSONArray listitem = jsonList.optJSONArray("listitem");
						// The XML converter yields an array when there are several listitem
						// elements, so three elements give three entities here.
						if (listitem != null) {
							for (int i = 0; i < listitem.length(); i++) {
								JSONObject itemObj = listitem.optJSONObject(i);
								MyDeployInfoEntity te = (MyDeployInfoEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj,
										MyDeployInfoEntity.class);
								mTempList.add(te);
							}
						} else {
							// 只有一条记录时 listitem 是对象而不是数组
							JSONObject itemObj = jsonList.optJSONObject("listitem");
							MyDeployInfoEntity te = (MyDeployInfoEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj,
									MyDeployInfoEntity.class);
							mTempList.add(te);
						}

						// type is still the tab that asked. Example: after two loads on tab 1,
						// page1 is 3 and mhyList holds both pages.
						if (type == 1) {
							// The total is saved per tab so that onClick can show it again without
							// a request.
							count1 = msg.what;
							txtCount.setText(String.valueOf(count1));
							page1++;
							mhyList.addAll(mTempList);
							// The adapter always receives the whole accumulated list, not only the
							// page just loaded.
							msgAdapter.refreshAdapter(mhyList, type);
						} else if (type == 2) {
							count2 = msg.what;
							txtCount.setText(String.valueOf(count2));
							page2++;
							mdlList.addAll(mTempList);
							msgAdapter.refreshAdapter(mdlList, type);
						} else if (type == 3) {
							count3 = msg.what;
							txtCount.setText(String.valueOf(count3));
							page3++;
							mzxList.addAll(mTempList);
							msgAdapter.refreshAdapter(mzxList, type);
						} else {
							count4 = msg.what;
							txtCount.setText(String.valueOf(count4));
							page4++;
							mhzjhList.addAll(mTempList);
							msgAdapter.refreshAdapter(mhzjhList, type);
						}
					} else {
						// A successful reply without a List is taken as the end of the data. The
						// page is not advanced, so another footer pull asks for the same page.
						ToastUtil.showShortToast("数据查询完毕");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// On any parse error the adapter keeps the tab's list; nothing of this reply
					// is added.
					msgAdapter.notifyDataSetChanged();
				}
			};
		}, mPullRefreshView);
	}

	@Override
	public void onClick(View v) {
		// Every tab case sets type first, so a reply still on its way for the old tab is dropped.
		// It then restores the count and title, shows the cached list, loads only if the list is
		// empty, and highlights the tab.
		switch (v.getId()) {
		case R.id.nearhyTxt:
			type = 1;
			count = count1;
			txtCount.setText(String.valueOf(count1));
			txtTitle.setText("条货源信息");
			msgAdapter.refreshAdapter(mhyList, type);
			// A request goes out only when ListUtils.isNotEmpty reports false for this tab's list;
			// otherwise the cached rows stay and a pull is needed to reload.
			if (!ListUtils.isNotEmpty(mhyList)) {
				sendRequest();
			} 
			initTab();
			
			break;
		case R.id.neardlTxt:
			type = 2;
			count = count2;
			txtCount.setText(String.valueOf(count2));
			txtTitle.setText("条运力信息");
			msgAdapter.refreshAdapter(mdlList, type);
			if (!ListUtils.isNotEmpty(mdlList)) {
				sendRequest();
			} 
			initTab();
			
			break;
		case R.id.nearzxTxt:
			type = 3;
			count = count3;
			txtCount.setText(String.valueOf(count3));
			txtTitle.setText("条专线信息");
			msgAdapter.refreshAdapter(mzxList, type);
			if (!ListUtils.isNotEmpty(mzxList)) {
				sendRequest();
			} 
			initTab();
			break;
		case R.id.nearhzjhTxt:
			type = 4;
			count = count4;
			txtCount.setText(String.valueOf(count4));
			txtTitle.setText("条合作机会信息");
			msgAdapter.refreshAdapter(mhzjhList, type);
			if (!ListUtils.isNotEmpty(mhzjhList)) {
				sendRequest();
			} 
			initTab();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gives the active tab the underline and blue text and turns the other three black; default
	 * shares case 1's layout.
	 */
	private void initTab() {
		
		switch (type) {
		case 1:
		default:
			nearhyTxt.setCompoundDrawables(null, null, null, drawable);
			neardlTxt.setCompoundDrawables(null, null, null, null);
			nearzxTxt.setCompoundDrawables(null, null, null, null);
			nearhzjhTxt.setCompoundDrawables(null, null, null, null);
			
			nearhyTxt.setTextColor(getResources().getColor(R.color.blue));
			neardlTxt.setTextColor(getResources().getColor(R.color.black));
			nearzxTxt.setTextColor(getResources().getColor(R.color.black));
			nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
			break;
		case 2:
			nearhyTxt.setCompoundDrawables(null, null, null, null);
			neardlTxt.setCompoundDrawables(null, null, null, drawable);
			nearzxTxt.setCompoundDrawables(null, null, null, null);
			nearhzjhTxt.setCompoundDrawables(null, null, null, null);
			
			nearhyTxt.setTextColor(getResources().getColor(R.color.black));
			neardlTxt.setTextColor(getResources().getColor(R.color.blue));
			nearzxTxt.setTextColor(getResources().getColor(R.color.black));
			nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			nearhyTxt.setCompoundDrawables(null, null, null, null);
			neardlTxt.setCompoundDrawables(null, null, null, null);
			nearzxTxt.setCompoundDrawables(null, null, null, drawable);
			nearhzjhTxt.setCompoundDrawables(null, null, null, null);
			
			nearhyTxt.setTextColor(getResources().getColor(R.color.black));
			neardlTxt.setTextColor(getResources().getColor(R.color.black));
			nearzxTxt.setTextColor(getResources().getColor(R.color.blue));
			nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
			break;
		case 4:
			nearhyTxt.setCompoundDrawables(null, null, null, null);
			neardlTxt.setCompoundDrawables(null, null, null, null);
			nearzxTxt.setCompoundDrawables(null, null, null, null);
			nearhzjhTxt.setCompoundDrawables(null, null, null, drawable);
			
			nearhyTxt.setTextColor(getResources().getColor(R.color.black));
			neardlTxt.setTextColor(getResources().getColor(R.color.black));
			nearzxTxt.setTextColor(getResources().getColor(R.color.black));
			nearhzjhTxt.setTextColor(getResources().getColor(R.color.blue));
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference so getInstance stops returning a destroyed fragment.
		instance = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyDeployInfoEntity myDeployInfoEntity = null;
		if (type == 1) {
			myDeployInfoEntity = mhyList.get(position);
		} else if (type == 2) {
			myDeployInfoEntity = mdlList.get(position);
		} else if (type == 3) {
			myDeployInfoEntity = mzxList.get(position);
		} else if (type == 4) {
			myDeployInfoEntity = mhzjhList.get(position);
		}
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		intent.putExtra("id", myDeployInfoEntity.id);
		intent.putExtra("infono", myDeployInfoEntity.infono);
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
