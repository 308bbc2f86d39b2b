/*
 * Lists common questions page by page. sendRequest posts the current page and count, and each
 * accepted reply appends its items to list, stores the new count and advances page. Pulling the
 * header resets paging and clears the list before reloading, while pulling the footer fetches the
 * next page. Tapping an item replaces this page with HComQuesDetailFragment for that item.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterRefreshListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.HCommonQuesAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HCommonQuesFragment extends BaseFragment implements
		OnClickListener, OnItemClickListener {

	@InjectView(R.id.result_list) ListView result_list;
	@InjectView(R.id.mPullRefreshView) AbPullToRefreshView mPullRefreshView; 
	
	private HCommonQuesAdapter hCommonQuesAdapter;
	
	/**
	 * page is the next page to request; it starts at 1 and grows after each accepted reply. count
	 * keeps msg.what from the last reply and is sent back with the next request.
	 */
	private int page = 1;
	private int count;
	/**
	 * This same list instance is given to the adapter and to refreshAdapter, and onItemClick picks
	 * the tapped row by its position in it.
	 */
	private List<DialogEntity> list = new ArrayList<DialogEntity>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		this.body = inflater.inflate(R.layout.hs_common_ques_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		this.initView();
		this.sendRequest();
		return this.body;
	}
	private void initView() {
		title.setText("常见问题");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		hCommonQuesAdapter = new HCommonQuesAdapter(thisActivity, list);
		result_list.setAdapter(hCommonQuesAdapter);
		result_list.setOnItemClickListener(this);
		
	    mPullRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Paging is reset before the request so the reply becomes page 1, and the list is
				// cleared and the adapter notified first so old rows disappear while loading.
				page = 1;
				count = 0;
				list.clear();
				hCommonQuesAdapter.notifyDataSetChanged();
				sendRequest();
			}
		});
	    
	    mPullRefreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				// The footer only repeats the request with the current page and count, so it loads
				// the page after the last one received.
				sendRequest();				
			}
		});
	    
	}
	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetHelpList"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {				
				if(checkStatus(msg)){
				
					// Example: the first load sends page 1 with count 0, and a reply whose what is
					// 37 leaves count at 37 and page at 2, so the next footer pull asks for page 2
					// with count 37.
					count = msg.what;
					page++;
					JSONObject jsonObject = (JSONObject)msg.obj; 
					JSONArray listitem = ParseJSONTools.getInstance().listItems(jsonObject);
					for (int i = 0; i < listitem.length(); i++) {
						JSONObject itemObj = listitem.optJSONObject(i);
						list.add(new DialogEntity(itemObj.optString("id"),itemObj.optString("Infotitle")));
					}
					
					hCommonQuesAdapter.refreshAdapter(list);
				}
			}
		},mPullRefreshView);		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		HComQuesDetailFragment comQuesDetailFragment = new HComQuesDetailFragment();
		Bundle args = new Bundle();
		args.putString("helpid", String.valueOf(list.get(position).subitem1));
		comQuesDetailFragment.setArguments(args);
		// The detail fragment replaces the content of the hscommonques container, with the tapped
		// row's subitem1 passed as helpid.
		replaceFrag(R.id.hscommonques, comQuesDetailFragment);
		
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
