/*
 * Shows a member's reviews in two tabs, received (type 1) and published (type 2), each fetched
 * page by page from its own server endpoint. Each tab keeps its own list, next page and total, and
 * one shared adapter and list view are switched between the two lists with refreshAdapter. Tab
 * clicks, pull-down and pull-up all go through sendRequest, whose reply handler appends the parsed
 * rows to the tab that asked and advances that tab's page. getInstance caches one instance in a
 * static field, and onDestroy clears it.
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
import com.zenvabex.wlw.adapter.MyCxAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDianPinEntity;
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

public class MyCxFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Shared by getInstance, and set back to null in onDestroy so the next getInstance call builds
	 * a new fragment instead of returning a destroyed one.
	 */
	public static MyCxFragment instance;

	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;

	@InjectView(R.id.mysddp)
	TextView mysddp;// 我收到点评
	@InjectView(R.id.myfbdp)
	TextView myfbdp;// 我发布点评
	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;

	@InjectView(R.id.txtCount)
	TextView txtCount;
	@InjectView(R.id.txtCountHead)
	TextView txtCountHead;
	@InjectView(R.id.txtCountEnd)
	TextView txtCountEnd;
	/**
	 * One adapter serves both tabs, and refreshAdapter swaps the list it shows and passes the tab
	 * type along.
	 */
	private MyCxAdapter msgAdapter;

	/**
	 * Accumulated rows for tab 1 (received) and, below, tab 2 (published). Pages are appended, and
	 * a list is emptied only by a pull-down on its own tab.
	 */
	private List<MyDianPinEntity> mhyList = new ArrayList<MyDianPinEntity>();
	private List<MyDianPinEntity> mdlList = new ArrayList<MyDianPinEntity>();

	/**
	 * Selected tab, 1 or 2. It starts at 1, so the request sent from onCreateView and the adapter
	 * built in initView both use the received reviews.
	 */
	private int type = 1;
	/**
	 * count holds the total from the latest reply. count1 and count2 keep each tab's total, which
	 * is shown in txtCount on switching and sent back as the count parameter.
	 */
	private int count, count1, count2;
	/**
	 * Next page each tab will request. A successful reply increments it, and pull-down sets it
	 * back to 1.
	 */
	private int page1 = 1, page2 = 1;
	private Drawable drawable;

	public static MyCxFragment getInstance() {

		if (instance == null) {
			instance = new MyCxFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.my_cx, container, false);
		ButterKnife.inject(this, body);

		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {

		title.setText("56135物流信息交易-我的诚信点评");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		mysddp.setOnClickListener(this);
		myfbdp.setOnClickListener(this);

		// setCompoundDrawables draws nothing without bounds, so the underline that marks the
		// selected tab is given its minimum size here.
		drawable = getResources().getDrawable(R.drawable.hy_near_line);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		msgAdapter = new MyCxAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);

		mPullRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Pull-down restarts only the visible tab: its page goes back to 1 and its
						// list is emptied, and the list view told so. Its stored total is kept and
						// sent with the next request.
						if (type == 1) {
							page1 = 1;
							mhyList.clear();
						} else if (type == 2) {
							page2 = 1;
							mdlList.clear();
						}
						msgAdapter.notifyDataSetChanged();
						sendRequest();

					}

				});
		mPullRefreshView
				.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(AbPullToRefreshView view) {
						// Pull-up asks for the tab's next page, which the previous reply already
						// advanced, and the reply appends it.
						sendRequest();

					}
				});
	}

	/**
	 * 网络请求
	 */
	private void sendRequest() {

		String url = "";
		AbRequestParams ap = new AbRequestParams();
		int page = 1;
		if (type == 1) {
			url = "GetEvaluationInfoFromOther";
			page = page1;
			ap.put("count", String.valueOf(count1));
		} else if (type == 2) {
			url = "GetMyEvaluationInfo";
			page = page2;
			ap.put("count", String.valueOf(count2));
		}

		ap.put("page", String.valueOf(page));
		// Both endpoints are keyed by the MemberNo held in the application's userInfo.
		ap.put("memberno", StringUtils
				.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		// A reply for a tab no longer shown is dropped, so it never lands in the other tab's list;
		// its own tab asks again when it is shown with an empty list or pulled.
		final int reqType = type;
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap,
				new FHandler() {

					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg) && reqType == type) {
							List<MyDianPinEntity> mTempList = new ArrayList<MyDianPinEntity>();
							try {

								// The total arrives in msg.what and is read before parsing, but it
								// is stored in count1 or count2 only after every item has parsed.
								count = msg.what;

								JSONObject json = (JSONObject) msg.obj;

								JSONArray listitem = json
										.optJSONArray("listitem");
								// listitem may be an array of rows or a single object.
								// optJSONArray yields null in the second case, and the value is
								// then read as one row.
								if (listitem != null) {
									for (int i = 0; i < listitem.length(); i++) {
										JSONObject itemObj = listitem
												.optJSONObject(i);
										MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools
												.getInstance().fromJsonToJava(
														itemObj,
														MyDianPinEntity.class);
										mTempList.add(te);
									}
								} else {
									JSONObject itemObj = json
											.optJSONObject("listitem");
									MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools
											.getInstance().fromJsonToJava(
													itemObj,
													MyDianPinEntity.class);
									mTempList.add(te);
								}

								// type is still the tab that asked. For example, a first page on
								// tab 1 leaves page1 = 2 for the next pull-up.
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
								// The counter shows the total of the tab that received the reply,
								// which the reqType check makes the visible tab.
								txtCount.setText(String.valueOf(count));
							} catch (Exception e) {
								e.printStackTrace();
								// On a parse error the adapter keeps the tab's list, and the tab's
								// page and total stay unchanged.
								msgAdapter.notifyDataSetChanged();
							}
						}
					}
				}, mPullRefreshView);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// A tab switch changes the header text, total and list at once from stored state, and asks
		// the server only when that tab has no rows yet.
		switch (v.getId()) {

		case R.id.mysddp:

			type = 1;
			txtCountHead.setText("共收到了");
			txtCountEnd.setText("条诚信点评信息");
			txtCount.setText(String.valueOf(count1));
			msgAdapter.refreshAdapter(mhyList, type);
			if (!ListUtils.isNotEmpty(mhyList)) {
				sendRequest();
			}
			// The underline and blue text move to the selected tab, and the other tab gets no
			// drawable and black text.
			mysddp.setCompoundDrawables(null, null, null, drawable);
			myfbdp.setCompoundDrawables(null, null, null, null);
			mysddp.setTextColor(getResources().getColor(R.color.blue));
			myfbdp.setTextColor(getResources().getColor(R.color.black));

			break;
		case R.id.myfbdp:
			type = 2;
			txtCountHead.setText("共发布了");
			txtCountEnd.setText("条点评");
			txtCount.setText(String.valueOf(count2));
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
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the visible tab's list, which is the list the adapter shows, and the
		// chosen row's objmemberno opens EvaluateActivity with type 5.
		MyDianPinEntity myDianPinEntity = null;
		if (type == 1) {
			myDianPinEntity = mhyList.get(position);
		} else if (type == 2) {
			myDianPinEntity = mdlList.get(position);
		}

		Intent intent = new Intent(thisActivity, EvaluateActivity.class);
		intent.putExtra("memberno", myDianPinEntity.objmemberno);
		intent.putExtra("type", 5);
		startActivity(intent);
		
	}
}
