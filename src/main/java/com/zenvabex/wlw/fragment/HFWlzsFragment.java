/*
 * Shows a paged list of logistics knowledge articles with a total and a new-item count, and opens
 * an article's detail screen on tap. Every fetch sends page, count and the user's phone. A parsed
 * reply appends its items to mList, stores the total in count and advances page. Pulling down
 * resets page and count and empties the list before fetching, while pulling up fetches the next
 * page.
 */
package com.zenvabex.wlw.fragment;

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
import com.zenvabex.wlw.adapter.SearchXZSNewAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.NewInformationEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFWlzsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.searchNewNum)
	TextView searchNewNum;
	@InjectView(R.id.searchResultNum)
	TextView searchResultNum;
	@InjectView(R.id.result_list)
	ListView result_list;
	private List<NewInformationEntity> mList = new ArrayList<NewInformationEntity>();
	private SearchXZSNewAdapter msgAdapter;
	/**
	 * This is the next page to request. It starts at 1 and moves forward only after a reply is
	 * parsed, so a failed fetch leaves it unchanged and the next pull asks for the same page.
	 */
	private int page = 1;
	/**
	 * This is the total from the last reply's what, sent back with each request. It is 0 before
	 * the first reply and after a pull-down reset.
	 */
	private int count;
	private int type;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.hf_wlzs, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		initView();
		sendRequest();
		return body;
	}
	
	private void initView() {
		title.setText("Example物流信息交易-物流知识");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		msgAdapter = new SearchXZSNewAdapter(getActivity(), mList,type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		mPullRefreshView
		.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Because of this reset, the reply starts a fresh list at page 1. Notifying the
				// adapter before the request removes the old rows at once instead of when the
				// reply arrives.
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
				sendRequest();
			}
		});
	}
	
	private void sendRequest(){
		AbRequestParams ap=new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetNewInformation"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					try {
						// The reply's what carries the total and arg1 the new-item count. For
						// example, a total of 35 makes the label read 共35条资讯，今日最新资讯.
						count = msg.what;
						JSONArray listitem=ParseJSONTools.getInstance().listItems((JSONObject)msg.obj);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							NewInformationEntity te= (NewInformationEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, NewInformationEntity.class);
							mList.add(te);
						}
						page = page + 1;
						msgAdapter.refreshAdapter(mList);
						searchResultNum.setText("共"+count+"条资讯，今日最新资讯");
						searchNewNum.setText(String.valueOf(msg.arg1));
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		},mPullRefreshView);
	}



		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
				getActivity().finish();
			default:
				break;
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
			// position indexes mList, the list the adapter was built on, so rows and entities line
			// up. The item's ID goes out as both id and infono, together with its keyword and
			// supportnum.
			intent.putExtra("id", mList.get(position).ID);
			intent.putExtra("infono", mList.get(position).ID);
			intent.putExtra("keyword", mList.get(position).keyword);
			intent.putExtra("supportnum", mList.get(position).supportnum);
			intent.putExtra("type", 6);
			startActivity(intent);
		}
}
