/*
 * Shows paged search results for one of three kinds chosen by the "type" argument, filtered by
 * departure place, destination place or keywords passed in the arguments. onCreateView binds the
 * layout. initView reads the arguments, writes the query summary and titles, and wires the adapter
 * over mList. sendRequest then fetches page one. Each successful response appends TransportEntity
 * items, advances page, stores msg.what in count and shows it with the search time. Header pulls
 * restart from page one and footer pulls fetch the next page. The right-hand button swaps in
 * SearchHYNearFragment with the same arguments, and tapping a row opens SearchDetailActivity.
 */
package com.zenvabex.wlw.fragment.hyz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterRefreshListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.SearchHYResultAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.TransportEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHYResultFragment extends BaseFragment implements OnClickListener, OnItemClickListener {
	/**
	 * Shared by getInstance. It is cleared by the back button and in onDestroy so that a later
	 * call creates a new fragment.
	 */
	public static SearchHYResultFragment instance;
	@InjectView(R.id.result_list)ListView result_list;
	@InjectView(R.id.resultTitle)TextView resultTitle;
	@InjectView(R.id.mPullRefreshView)AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.keyTitle)TextView keyTitle;
	
	private SearchHYResultAdapter msgAdapter;
	private List<TransportEntity> mList = new ArrayList<TransportEntity>();
	/**
	 * page is the next page to request, starting at 1. count is 0 until the first response and
	 * then holds msg.what. Both go out with every request.
	 */
	private int page = 1,count;
	private int type;
	/**
	 * Kept as fields because sendRequest sends them on every page. The prefecture and county
	 * values are read again from the arguments on each request instead.
	 */
	private String depProvince,desProvince,keywords;
	
	
	public static SearchHYResultFragment getInstance() {
		if (instance == null)
			instance = new SearchHYResultFragment();
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.search_hy_result, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		type = getArguments().getInt("type");
		depProvince = getArguments().getString("depProvince");
		desProvince = getArguments().getString("desProvince");
		keywords = getArguments().getString("keywords");
		String depPrefecture = getArguments().getString("depPrefecture");
		String depCounty = getArguments().getString("depCounty");
		String desPrefecture = getArguments().getString("desPrefecture");
		String desCounty = getArguments().getString("desCounty");
		
		// The summary takes the first case that matches: keywords if non-empty; departure only,
		// when only depProvince is set; destination only, when only desProvince is set; otherwise
		// a from-to sentence. For example, no keywords, depProvince set and desProvince empty
		// gives the departure text built from depProvince, depPrefecture and depCounty.
		switch (type) {
		case 1:
			title.setText("货源搜索结果");
			rightTxt.setText("附近货源");
			if(!StringUtils.isEmpty(keywords)){
				keyTitle.setText("您所查询的是 【关键字为 "+keywords+" 的货源】");
			}else if(!StringUtils.isEmpty(depProvince)&&StringUtils.isEmpty(desProvince)){
				keyTitle.setText("您所查询的是 【 "+depProvince+depPrefecture+depCounty+"的货源】");
			}else if(StringUtils.isEmpty(depProvince)&&!StringUtils.isEmpty(desProvince)){
				keyTitle.setText("您所查询的是 【 "+desProvince+desPrefecture+desCounty+"的货源】");
			}else{
				keyTitle.setText("您现在搜索的是 "+depProvince+depPrefecture+depCounty+" 到 "+desProvince+desPrefecture+desCounty+" 的货源");
			}
			break;
		case 2:
			if(!StringUtils.isEmpty(keywords)){
				keyTitle.setText("您所查询的是 【关键字为 "+keywords+" 的运力】");
			}else if(!StringUtils.isEmpty(depProvince)&&StringUtils.isEmpty(desProvince)){
				keyTitle.setText("您所查询的是 【 "+depProvince+depPrefecture+depCounty+"的运力】");
			}else if(StringUtils.isEmpty(depProvince)&&!StringUtils.isEmpty(desProvince)){
				keyTitle.setText("您所查询的是 【 "+desProvince+desPrefecture+desCounty+"的运力】");
			}else{
				keyTitle.setText("您现在搜索的是 "+depProvince+depPrefecture+depCounty+" 到 "+desProvince+desPrefecture+desCounty+" 的运力");
			}
			title.setText("运力搜索结果");
			rightTxt.setText("附近运力");
			break;
		case 3:
			if(!StringUtils.isEmpty(keywords)){
				keyTitle.setText("您所查询的是 【关键字为 "+keywords+" 的专线】");
			}else if(!StringUtils.isEmpty(depProvince)&&StringUtils.isEmpty(desProvince)){
				keyTitle.setText("您所查询的是 【 "+depProvince+depPrefecture+depCounty+"的专线】");
			}else if(StringUtils.isEmpty(depProvince)&&!StringUtils.isEmpty(desProvince)){
				keyTitle.setText("您所查询的是 【 "+desProvince+desPrefecture+desCounty+"的专线】");
			}else{
				keyTitle.setText("您现在搜索的是 "+depProvince+depPrefecture+depCounty+" 到 "+desProvince+desPrefecture+desCounty+" 的专线");
			}
			title.setText("专线搜索结果");
			rightTxt.setText("附近专线");
			break;
		default:
			break;
		}
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		// The adapter is built over mList itself, so changes to the list show in the ListView once
		// the adapter is notified.
		msgAdapter = new SearchHYResultAdapter(getActivity(), mList,type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		mPullRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Restarts at page 1 with count 0 and clears the visible list at once, before the
				// first page is requested again.
				page = 1;
				count = 0;
				mList.clear();
				msgAdapter.notifyDataSetChanged();
				sendRequest();
			}
		});
		mPullRefreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				// Keeps page and count, so the request continues after the last page received.
				// After a rejected response it repeats the same page.
				sendRequest();
			}
		});
	}

	/**
	 * Endpoint by type: 1 SearchCargoInfo, 2 SearchTransport, anything else SearchPortLine. Every
	 * place field and the keywords go out with each page, so later pages repeat the same query.
	 */
	private void sendRequest() {
		String url = "";
		if(type==1){
			url = "SearchCargoInfo";
		}else if(type==2){
			url = "SearchTransport";
		}else{
			url = "SearchPortLine";
		}
		AbRequestParams ap = new AbRequestParams();
		ap.put("depProvince", depProvince);
		ap.put("depPrefecture", getArguments().getString("depPrefecture"));
		ap.put("depCounty", getArguments().getString("depCounty"));
		ap.put("desProvince", desProvince);
		ap.put("desPrefecture", getArguments().getString("desPrefecture"));
		ap.put("desCounty", getArguments().getString("desCounty"));
		ap.put("keywords", keywords);

		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl(url), ap, new FHandler() {
			public void handleMessage(Message msg) {
				// When checkStatus from FHandler is false, the response is ignored and page, count
				// and mList stay unchanged.
				boolean checkStatus = checkStatus(msg);
				try {
					if(checkStatus) {
						// count takes msg.what, apart from how many items are parsed. For example,
						// what 120 with 10 items adds 10 rows, moves page from 1 to 2 and reports
						// 120.
						count = msg.what;
						JSONObject json = (JSONObject) msg.obj;
						JSONArray listitem = ParseJSONTools.getInstance().listItems(json);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							TransportEntity te = (TransportEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, TransportEntity.class);
							mList.add(te);
						}
						page ++;
						msgAdapter.refreshAdapter(mList);
						// The search time is the "mill" string from the message's data Bundle.
						resultTitle.setText("共搜到"+count+"条,本次搜索用时："+msg.getData().getString("mill")+"秒");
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
			removeFrag(this);
			instance=null;
			break;
		// Hands the shared near-results fragment this fragment's arguments, so its type, titles
		// and endpoint match this search. replaceFrag, from BaseFragment, puts it into the
		// searchResultContainr container.
		case R.id.rightTxt:
			SearchHYNearFragment nearFragment = SearchHYNearFragment.getInstance();
			nearFragment.setArguments(this.getArguments());
			replaceFrag(R.id.searchResultContainr,nearFragment);
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Types 1 to 3 open the detail screen for the tapped row. This entity's field is infoNo, but
	 * it is still sent under the "infono" key.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (type) {
		case 1:
		case 2:
		case 3:
			Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
			intent.putExtra("id", mList.get(position).id);
			intent.putExtra("infono", mList.get(position).infoNo);
			intent.putExtra("type", getArguments().getInt("type"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing instance here makes the next getInstance build a new fragment rather than reuse the
	 * destroyed one.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance=null;
	}
}
