/*
 * Shows a paged list of the newest information items, a grid of preset keywords and a search box.
 * onCreateView binds the views, and initView wires the list, a footer-only pull view and the
 * keyword grid. sendRequest then loads a page whose handler appends NewInformationEntity rows,
 * advances page and updates the totals. Choosing a grid keyword or pressing search places the
 * shared SearchXZSResultFragment in searchhyContainr, passing the keyword and type. Tapping a row
 * opens SearchDetailActivity with the item's fields and a fixed type of 6.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.SearchKeyAdapter;
import com.zenvabex.wlw.adapter.SearchXZSNewAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.config.Macro;
import com.zenvabex.wlw.entity.NewInformationEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchXZSFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Shared instance returned by getInstance. It is set to null in onDestroy and when back is
	 * pressed.
	 */
	public static SearchXZSFragment instance;
	@InjectView(R.id.searchBtn)
	Button searchBtn;
	@InjectView(R.id.keyGridView)
	GridView keyGridView;
	@InjectView(R.id.searchResultNum)
	TextView searchResultNum;
	@InjectView(R.id.searchNewNum)
	TextView searchNewNum;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.keywordEdit)
	EditText keywordEdit;
	@InjectView(R.id.result_list)
	ListView result_list;

	/**
	 * Total from msg.what of the last successful response, echoed in the next request.
	 */
	private int count;
	private SearchXZSNewAdapter msgAdapter;
	private List<NewInformationEntity> mList = new ArrayList<NewInformationEntity>();
	private int type;
	/**
	 * Next page to fetch, starting at 1. It is advanced only after a successful response.
	 */
	private int page = 1;
	/**
	 * Text from the last search-button press, passed to sendRequest on later footer loads. It is
	 * empty until the button is used.
	 */
	private String tempKey = "";

	public static SearchXZSFragment getInstance() {
		if (instance == null) {
			instance = new SearchXZSFragment();
		}
		return instance;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the next getInstance build a fresh fragment instead of reusing a destroyed one.
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.search_xzs, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		// The first load runs while tempKey is still empty.
		sendRequest(tempKey);
		return body;
	}

	private void initView() {
		// Needs an arguments bundle. type is reused for the list adapter and for the arguments
		// sent to the result fragment.
		type = getArguments().getInt("type");
		title.setText("56135物流信息交易-学知识");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);

		msgAdapter = new SearchXZSNewAdapter(getActivity(), mList, type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		// The header pull is hidden, so there is no restart: page and mList only grow through
		// footer loads.
		mPullRefreshView.setShowHeader(false);
		mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				sendRequest(tempKey);
			}
		});

		// Grid items come from Macro.keyXZSList. The tapped item, converted with String.valueOf,
		// becomes the "keywords" argument.
		SearchKeyAdapter searchKeyAdapter = new SearchKeyAdapter(getActivity(), Macro.keyXZSList);
		keyGridView.setAdapter(searchKeyAdapter);
		keyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Reuses the shared result fragment and gives it a new bundle holding the chosen
				// keyword and this screen's type.
				SearchXZSResultFragment frag = SearchXZSResultFragment.getInstance();
				Bundle bun = new Bundle();
				bun.putString("keywords", String.valueOf(arg0.getAdapter().getItem(arg2)));
				bun.putInt("type", type);
				frag.setArguments(bun);
				replaceFrag(R.id.searchhyContainr, frag);
			}
		});
	}

	private void sendRequest(final String keyStr) {
		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		// The request for GetNewInformation carries page, count and the mobile number after
		// StringUtils.replaceNULL.
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetNewInformation"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);

				try {
					if (checkStatus) {
						// count comes from msg.what. Each element of the list array becomes a
						// NewInformationEntity appended after earlier pages, so page 2 rows follow
						// page 1 rows.
						count = msg.what;
						JSONObject jobj = (JSONObject) msg.obj;
						JSONArray listitem = ParseJSONTools.getInstance().listItems(jobj);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							NewInformationEntity te = (NewInformationEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, NewInformationEntity.class);
							mList.add(te);
						}
						page++;
						msgAdapter.refreshAdapter(mList);
						searchResultNum.setText("共" + count + "篇，今日最新");
						// The new-today number is written only when msg.arg1 is non-zero, so a
						// zero leaves the previous text in place.
						if (msg.arg1 != 0) {
							searchNewNum.setText(String.valueOf(msg.arg1));
						}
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
		case R.id.searchBtn:
			// The typed text is used as is for "keywords", even when it is empty.
			tempKey = keywordEdit.getEditableText().toString();
			SearchXZSResultFragment frag = SearchXZSResultFragment.getInstance();
			Bundle bun = new Bundle();
			bun.putString("keywords", tempKey);
			bun.putInt("type", type);
			frag.setArguments(bun);
			replaceFrag(R.id.searchhyContainr, frag);
			break;
		case R.id.back_btn:
			// Back finishes the host activity instead of removing this fragment, then drops the
			// shared instance.
			getActivity().finish();
			instance = null;
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		// ID is a string: it is parsed to an int for "id" and passed unchanged as "infono". A
		// non-numeric ID makes parseInt throw NumberFormatException.
		intent.putExtra("id", Integer.parseInt(mList.get(arg2).ID));
		intent.putExtra("infono", mList.get(arg2).ID);
		intent.putExtra("infotypeno", mList.get(arg2).infotypeno);
		intent.putExtra("keyword", mList.get(arg2).keyword);
		intent.putExtra("supportnum", mList.get(arg2).supportnum);
		// The detail screen always receives 6 as its type here, not the type argument.
		intent.putExtra("type", 6);
		startActivity(intent);
	}

}
