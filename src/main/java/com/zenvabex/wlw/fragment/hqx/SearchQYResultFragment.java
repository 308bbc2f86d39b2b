/*
 * Shows company search results for a keyword taken from the fragment arguments, loaded page by
 * page, with pull-down to restart and pull-up to load more. onCreateView binds the views, initView
 * reads "type" and "keywords" and wires the listeners, and then sendRequest posts keyword, page,
 * count and the user's mobile number. Its handler appends parsed CompanyResultEntity rows to
 * mList, advances page and updates the summary line. One static instance is shared through
 * getInstance and is cleared on back or destroy. Tapping a row opens SearchDetailActivity, and the
 * right title text swaps in the nearby-company fragment.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.content.Intent;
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
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.SearchQiYieResultAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.CompanyResultEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchQYResultFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Shared instance handed out by getInstance. It is set to null on back and in onDestroy, so
	 * the next call builds a fresh fragment.
	 */
	public static SearchQYResultFragment instance;
	@InjectView(R.id.result_list)
	ListView result_list;
	@InjectView(R.id.keyTitle)
	TextView keyTitle;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.resultTitle)
	TextView resultTitle;
	/**
	 * Total taken from msg.what of the last successful response. It is sent back with every
	 * request and reset to 0 on pull-down.
	 */
	private int count;
	private SearchQiYieResultAdapter msgAdapter;
	/**
	 * The adapter is built on this same list, so clearing or appending here changes the rows shown
	 * once the adapter is notified.
	 */
	private List<CompanyResultEntity> mList = new ArrayList<CompanyResultEntity>();
	private int type;
	/**
	 * Next page to request, starting at 1. It only advances after a successful response, so a
	 * failed load asks for the same page again.
	 */
	private int page = 1;
	private String keyStr = "";

	public static SearchQYResultFragment getInstance() {
		if (instance == null) {
			instance = new SearchQYResultFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.search_hy_result, container, false);
		// Fields are bound from body before initView and the first sendRequest, because both
		// dereference the injected views.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		// Needs an arguments bundle set before display, or getArguments() returns null and this
		// throws. A missing "keywords" entry leaves keyStr null.
		type = getArguments().getInt("type");
		keyStr = getArguments().getString("keywords");
		title.setText("企业搜索结果");
		rightTxt.setText("附近企业");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		
		keyTitle.setText("您现在搜索的是 关键字为 "+keyStr+" 的企业");

		msgAdapter = new SearchQiYieResultAdapter(getActivity(), mList);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Pull-down restarts at page 1 with count 0 and empties the list before reloading,
				// so rows from the old pages are not kept.
				page = 1;
				count = 0;
				mList.clear();
				msgAdapter.notifyDataSetChanged();
				sendRequest();
			}
		});
		mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				// page already points past the last loaded page, so pull-up simply fetches the
				// next one.
				sendRequest();
			}
		});
	}

	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("keywords", keyStr);
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		// The mobile number is passed through StringUtils.replaceNULL before it is sent with the
		// keyword, page and count.
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		new HttpUtils(thisActivity).request(DConfig.getUrl("SearchComapnyInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				// State changes only when checkStatus accepts the message. Otherwise page, count
				// and mList stay as they were.
				boolean checkStatus = checkStatus(msg);

				try {
					if (checkStatus) {
						count = msg.what;
						JSONObject jobj = (JSONObject) msg.obj;
						// Each array element becomes a CompanyResultEntity appended after existing
						// rows. For example, after page 1 loads, page becomes 2 and the next
						// pull-up requests page 2.
						JSONArray listitem = ParseJSONTools.getInstance().listItems(jobj);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							CompanyResultEntity te = (CompanyResultEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, CompanyResultEntity.class);
							mList.add(te);
						}
						page++;
						msgAdapter.refreshAdapter(mList);
						// The summary combines count with the "mill" string from the message's
						// data bundle.
						resultTitle.setText("共搜到" + count + "家,本次搜索用时：" + msg.getData().getString("mill") + "秒");

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, mPullRefreshView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Removes this fragment and drops the shared instance so getInstance creates a new
			// one.
			removeFrag(this);
			instance = null;
			break;
		case R.id.rightTxt:
			SearchQYNearFragment frag = SearchQYNearFragment.getInstance();
			// The nearby fragment receives this fragment's own argument bundle, so it sees the
			// same type and keywords.
			frag.setArguments(getArguments());
			replaceFrag(R.id.searchResultContainr, frag);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		// arg2 is the tapped position, used directly as an index into mList. The detail screen
		// gets id, CompanyNo as "infono", and type from the arguments.
		intent.putExtra("id", mList.get(arg2).id);
		intent.putExtra("infono", mList.get(arg2).CompanyNo);
		intent.putExtra("type", getArguments().getInt("type"));
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Keeps getInstance from returning a fragment that has already been destroyed.
		instance = null;
	}
}
