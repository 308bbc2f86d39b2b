/*
 * Lists the members the signed-in member follows, page by page, through the GetMyAttentUser
 * request. The adapter and the reply handler share mList: each successful reply appends its parsed
 * MyWlqEntity items, moves page forward and shows the count in txtCount. Pulling the header starts
 * again from page 1 with an emptied list, pulling the footer asks for the next page, and tapping a
 * row opens SearchDetailActivity for that member. getInstance creates a static instance, and
 * onDestroy clears it.
 */
package com.zenvabex.wlw.fragment.my;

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
import com.zenvabex.wlw.adapter.MyWlqAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyWlqEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyWlqFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener
{

	@InjectView(R.id.mywlq_list)
	ListView						mywlq_list;
	@InjectView(R.id.txtCount)
	TextView						txtCount;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView	mPullRefreshView;

	MyWlqAdapter				msgAdapter;

	/**
	 * Backs the adapter; it grows across pages and is emptied only by a header pull.
	 */
	private List<MyWlqEntity>	mList	= new ArrayList<MyWlqEntity>();
	/**
	 * The next page to ask for; it starts at 1 and rises by one after each successful reply.
	 */
	private int					page	= 1;
	/**
	 * Holds the what value of the last accepted reply and is sent back as the count parameter; a
	 * header pull does not reset it.
	 */
	private int					count;
	public static MyWlqFragment	instance;

	/**
	 * Returns the one shared instance, creating it on the first call or after onDestroy has
	 * cleared it.
	 */
	public static MyWlqFragment getInstance()
	{
		if (instance == null)
		{
			instance = new MyWlqFragment();
		}
		return instance;
	}
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		body = inflater.inflate(R.layout.my_wlq, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}
	
	private void initView()
	{
		title.setText("56135物流信息交易-我的物流圈");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		msgAdapter = new MyWlqAdapter(getActivity(), mList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);
		mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener()
		{
			@Override public void onHeaderRefresh(AbPullToRefreshView view)
			{
				// The adapter learns of the cleared list before the request goes out, so rows from
				// the old list are not drawn while page 1 loads.
				page = 1;
				mList.clear();
				msgAdapter.notifyDataSetChanged();
				sendRequest();
			}
		});

		mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener()
		{
			@Override public void onFooterRefresh(AbPullToRefreshView view)
			{
				// Uses page as the last success left it, so after a failed reply the next footer
				// pull asks for the same page again.
				sendRequest();
			}
		});
	}

	private void sendRequest()
	{
		String url = "GetMyAttentUser";

		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));// 0为第一次请求，非0为其他
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));

		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler()
		{
			@Override public void handleMessage(Message msg)
			{
				boolean checkStatus = checkStatus(msg);
				try
				{
					if (checkStatus)
					{

						// The count shown in txtCount arrives in msg.what rather than in the JSON;
						// for example, a what of 23 shows "23".
						count = msg.what;
						JSONObject json = (JSONObject) msg.obj;
						JSONArray listitem = ParseJSONTools.getInstance().listItems(json);
						for (int i = 0; i < listitem.length(); i++)
						{
							JSONObject itemObj = listitem.optJSONObject(i);
							MyWlqEntity te = (MyWlqEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyWlqEntity.class);
							mList.add(te);
						}
						page++;
						msgAdapter.refreshAdapter(mList);
						txtCount.setText(String.valueOf(count));
					}
				}
				catch (Exception e)
				{
					// If parsing stops partway, the items added before the failure stay in mList
					// and are shown, while page stays unchanged.
					e.printStackTrace();
					msgAdapter.refreshAdapter(mList);
				}

			}
		}, mPullRefreshView);

	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
				getActivity().finish();
			break;

			default:
			break;
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		// position indexes mList directly, so the list must hold the same rows, in the same order,
		// that the adapter shows.
		intent.putExtra("id", mList.get(position).Id);
		intent.putExtra("infono", mList.get(position).MemberNo);
		intent.putExtra("type", 5);
		startActivity(intent);
	}

	/**
	 * Clearing the static reference makes the next getInstance call build a fresh fragment instead
	 * of returning this destroyed one.
	 */
	@Override public void onDestroy()
	{
		super.onDestroy();
		instance = null;
	}

}
