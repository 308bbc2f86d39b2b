/*
 * Shows paged results of a keyword search for cooperation business info. initView reads the "type"
 * and "keywords" arguments and wires the listeners; sendRequest posts keywords, page, count and
 * mobile number to SearchBusinessInfo. The handler appends TransportEntity rows, advances page and
 * shows the total with the search time. A header pull reloads from page 1, while a footer pull
 * fetches the next page. The right button swaps in the shared nearby fragment with the same
 * arguments.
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
import com.zenvabex.wlw.adapter.SearchHZJHResultAdapter;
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

/**
 * @ClassName: 搜索合作商机查询
 */
public class SearchHZJHResultFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Shared instance from getInstance, cleared on back and in onDestroy so that a later call
	 * creates a new fragment.
	 */
	public static SearchHZJHResultFragment instance;
	@InjectView(R.id.result_list)
	ListView result_list;
	@InjectView(R.id.keyTitle)
	TextView keyTitle;
	@InjectView(R.id.resultTitle)
	TextView resultTitle;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	
	private List<TransportEntity> mList = new ArrayList<TransportEntity>();

	private int page = 1;
	private int count;
	private int type;
	private SearchHZJHResultAdapter msgAdapter;
	/**
	 * Replaced by the "keywords" argument in initView, then sent with every request and shown in
	 * keyTitle.
	 */
	private String keyStr="";

	public static SearchHZJHResultFragment getInstance() {
		if (instance == null) {
			instance = new SearchHZJHResultFragment();
		}
		return instance;
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.search_hy_result, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		type = getArguments().getInt("type");
		keyStr = getArguments().getString("keywords");
		title.setText("合作搜索结果");
		rightTxt.setText("附近合作");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);		
		keyTitle.setText("您现在搜索的是 关键字为 "+keyStr+" 的合作商机");
		msgAdapter = new SearchHZJHResultAdapter(getActivity(), mList, type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		mPullRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Paging state and rows are reset before the request, so a header pull
						// reloads the first page rather than appending.
						page = 1;
						count = 0;
						mList.clear();
						msgAdapter.notifyDataSetChanged();
						sendRequest();
					}
				});
		mPullRefreshView
				.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
					public void onFooterRefresh(AbPullToRefreshView view) {
						// Fetches whatever page currently holds; after pages 1 and 2 have loaded,
						// for example, it asks for page 3.
						sendRequest();
					}
				});
	}

	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("keywords", keyStr);
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		new HttpUtils(thisActivity).request(DConfig.getUrl("SearchBusinessInfo"), ap,
				new FHandler() {
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						try {
							if (checkStatus) {
								// msg.what carries the server's total match count, which is echoed
								// back in the next request.
								count = msg.what;
								JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject) msg.obj);
								for (int i = 0; i < listitem.length(); i++) {
									JSONObject itemObj = listitem
											.optJSONObject(i);
									TransportEntity te = (TransportEntity) ParseJSONTools
											.getInstance().fromJsonToJava(
													itemObj,
													TransportEntity.class);
									mList.add(te);
								}
								page++;
								msgAdapter.refreshAdapter(mList);
								// The "mill" entry of the message data supplies the elapsed
								// seconds shown after the total.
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
			instance = null;
			break;
		case R.id.rightTxt:
			SearchHZJHNearFragment nearFrag = SearchHZJHNearFragment.getInstance();
			// The nearby fragment receives this fragment's arguments, so its "type" matches this
			// search and it replaces this one in searchResultContainr.
			nearFrag.setArguments(getArguments());
			replaceFrag(R.id.searchResultContainr, nearFrag);
			break;
			default:
				break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		intent.putExtra("id", mList.get(arg2).id);
		// The entity field is infoNo, but the extra key is infono, the same key the nearby
		// fragment sends.
		intent.putExtra("infono", mList.get(arg2).infoNo);
		intent.putExtra("type", getArguments().getInt("type"));
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared instance so that a destroyed fragment is not reused by getInstance.
		instance = null;
	}
}
