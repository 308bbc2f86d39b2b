/*
 * Shows the cloud-tracked orders found for a query mode, ID and password passed in as arguments.
 * Once the view is built, it sends one list request whose endpoint and parameters follow type.
 * Each successful reply adds one parsed entry to the list and advances page. Pull listeners can
 * restart from page 1 or ask for the next page. The add button and the right-hand text both swap
 * in MyYunOrderAddFragment. A static field holds one shared instance between getInstance and
 * onDestroy.
 */
package com.zenvabex.wlw.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.HFYunListAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.fragment.my.MyYunOrderAddFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HFYgzListFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener{

	public static HFYgzListFragment instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same one until onDestroy clears it.
	 * Fragments made with new are not recorded here.
	 */
	public static HFYgzListFragment getInstance(){
		if(instance==null){
			instance = new HFYgzListFragment();
		}
		return instance;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	@InjectView(R.id.result_list)
	ListView result_list;

	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	
	@InjectView(R.id.addYunBtn)
	Button addYunBtn;
	@InjectView(R.id.searchNewNum)
	TextView searchNewNum;
	
	private HFYunListAdapter msgAdapter;
	private List<HFYgzEntity> mList = new ArrayList<HFYgzEntity>();

	/**
	 * count starts at 0 and is replaced by the what value of each successful reply. page starts at
	 * 1 and goes up by one per added entry. Both are sent with every request.
	 */
	private int count;
	private int page = 1;
	
	private int type = 1;
	private String ID;
	private String PSW;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.my_yun_fragment, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		// The arguments must hold type, ID and PSW; PSW is sent only when type is neither 1 nor 2.
		type = getArguments().getInt("type");
		ID = getArguments().getString("ID");
		PSW = getArguments().getString("PSW");
		title.setText("我的云跟踪");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);

		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setText("新增云订单");
		rightTxt.setOnClickListener(this);
		addYunBtn.setOnClickListener(this);

		msgAdapter = new HFYunListAdapter(getActivity(), mList);
		result_list.setAdapter(msgAdapter);
		// 设置样式
		mPullRefreshView.setShowHeader(false);
		mPullRefreshView.setShowFooter(false);
		// 下拉监听器
		mPullRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// A refresh from the top drops the shown entries and restarts at page 1,
						// so the next reply becomes the first entry.
						page = 1;
						mList.clear();
						msgAdapter.notifyDataSetChanged();
						sendRequest();
					}
				});

		// 上拉监听器
		mPullRefreshView
				.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(AbPullToRefreshView view) {
						sendRequest();
					}
				});
	}

	private void sendRequest() {

		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		String url = "";
		if(type == 1){
			url = "GetYunTrackList_OrderNo";
			ap.put("transno", ID);
		}else if(type == 2){
			url = "GetYunTrackList_Mob";
			ap.put("sear_mob", ID);
		}else {
			url = "GetYunTrackList_TrackID";
			ap.put("customerno", ID);
			ap.put("userpwd", PSW);
		}

		final HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl(url),
				ap, new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = this.checkStatus(msg);
						if(checkStatus){
							try {
								count = msg.what;

								JSONObject itemObj = ((JSONObject)msg.obj).optJSONObject("listitem");
								HFYgzEntity te = (HFYgzEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFYgzEntity.class);
								// One reply gives one entry: starting from page 1, a success
								// leaves page at 2, and the next footer refresh asks for page 2.
								mList.add(te);
								page = page+1;
								msgAdapter.refreshAdapter(mList);
								
								
							} catch (Exception e) {
								e.printStackTrace();
								// On a parse failure, page is not advanced and the adapter is
								// refreshed with the entries already held.
								msgAdapter.refreshAdapter(mList);
							}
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
		case R.id.addYunBtn:
		case R.id.rightTxt:
			// Both the add button and the right-hand text open the same add form inside the
			// myyunContainr container.
			replaceFrag(R.id.myyunContainr,new MyYunOrderAddFragment());
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


}
