/*
 * Lists the user's booked routes in two tabs, one for received goods sources and one for received
 * capacity, and opens a route's detail screen on tap. type selects the active tab. Each tab keeps
 * its own list, next page and total (mhyList/page1/count1 and mdlList/page2/count2), while one
 * adapter is switched between the two lists with refreshAdapter. sendRequest posts the active
 * tab's page and total, and the reply handler appends the parsed routes to that tab's list and
 * advances its page. The static instance is set once the view is built and cleared on destroy or
 * back, so refresh can be reached through it while the fragment lives.
 */
package com.zenvabex.wlw.fragment;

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
import com.zenvabex.wlw.adapter.HFXxydAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFXxydEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ListUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFXxydFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * One adapter serves both tabs; it starts on mhyList, and tab clicks and replies hand it the
	 * list to show.
	 */
	private HFXxydAdapter msgAdapter;
	private List<HFXxydEntity> mhyList = new ArrayList<HFXxydEntity>();
	private List<HFXxydEntity> mdlList = new ArrayList<HFXxydEntity>();
	private int type = 1;// 1为 收到的货源 2 为运力
	@InjectView(R.id.mysddp) TextView mysddp;
	@InjectView(R.id.txtCount) TextView txtCount;
	@InjectView(R.id.mywlq_list) ListView mywlq_list;
	@InjectView(R.id.myfbdp) TextView myfbdp;
	@InjectView(R.id.mPullRefreshView) AbPullToRefreshView mPullRefreshView;
	private Drawable drawable;
	private int count2;
	private int count1;
	/**
	 * Holds the last total read from a reply, which is copied into count1 or count2 for the tab
	 * that asked.
	 */
	private int count;
	private int page1 = 1, page2 = 1;
	/**
	 * Points at the fragment only while its view exists: it is set in onCreateView and nulled in
	 * onDestroy and on back.
	 */
	public static HFXxydFragment instance;

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.hf_xxyd, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		initView();
		sendRequest();
		instance = this;
		return body;
	}

	private void initView() {
		title.setText("我预订的线路");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setText("预订线路");
		rightTxt.setOnClickListener(this);

		mysddp.setOnClickListener(this);
		myfbdp.setOnClickListener(this);
		drawable = getResources().getDrawable(R.drawable.hy_near_line);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set once here
		// before the underline is moved between tabs.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		msgAdapter = new HFXxydAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);
		msgAdapter.setOnPlayListener(new HFXxydAdapter.OnPlayListener() {
			@Override
			public void onPlayClick(int position) {
				if (type == 1) {
					// A play click lowers the active tab's total by one before showing it; for
					// example, count1 of 5 becomes 4 and the label shows 4.
					txtCount.setText(String.valueOf(--count1));
				}else if (type==2){
					txtCount.setText(String.valueOf(--count2));
				}
			}
		});
		// With no footer, only the pull-down header reloads the list.
		mPullRefreshView.setShowFooter(false);
		// Resets the active tab to page 1 and empties its list first; otherwise the reload would
		// append to the old items. The list view is told at once, so it shows no stale rows.
		mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				if (type == 1) {
					page1 = 1;
					mhyList.clear();
				}else if (type==2){
					page2 = 1;
					mdlList.clear();
				}
				msgAdapter.notifyDataSetChanged();
				sendRequest();
			}
		});
	}

	/**
	 * 从第一页重新加载当前类型的列表
	 */
	public void refresh() {
		if (type == 1) {
			page1 = 1;
			mhyList.clear();
		}else if (type==2){
			page2 = 1;
			mdlList.clear();
		}
		msgAdapter.notifyDataSetChanged();
		sendRequest();
	}

	private void sendRequest() {
		String url = "GetMyDestineInfo";
		// Defaults to page 1 with no count when type is neither 1 nor 2.
		int page = 1;
		AbRequestParams ap = new AbRequestParams();
		if (type == 1) {
			page = page1;
			ap.put("count", String.valueOf(count1));
		} else if (type == 2) {
			page = page2;
			ap.put("count", String.valueOf(count2));
		}
		ap.put("page", String.valueOf(page));
		ap.put("UserID", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
		ap.put("curMatchType", String.valueOf(type));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		// A reply for a tab no longer shown is dropped, so it never lands in the other tab's list;
		// its own tab asks again when it is shown with an empty list or pulled.
		final int reqType = type;
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				List<HFXxydEntity> mTempList = new ArrayList<HFXxydEntity>();
				if (checkStatus(msg) && reqType == type) {
					try {
						// The reply's total is taken from msg.what.
						count = msg.what;
						JSONObject json = (JSONObject) msg.obj;
						JSONArray listitem = json.optJSONArray("listitem");
						if (listitem != null) {
							for (int i = 0; i < (listitem.length()); i++) {
								JSONObject itemObj = listitem.optJSONObject(i);
								HFXxydEntity te = (HFXxydEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFXxydEntity.class);
								mTempList.add(te);
							}
						} else {
							// When listitem is a single object instead of an array, it is read as
							// one route.
							JSONObject itemObj = json.optJSONObject("listitem");
							HFXxydEntity te = (HFXxydEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFXxydEntity.class);
							mTempList.add(te);
						}
						// type is still the tab that asked.
						if (type == 1) {
							count1 = count;
							// After the first accepted reply page1 goes from 1 to 2, so the next
							// request for this tab asks for page 2 unless a refresh resets it.
							page1++;
							mhyList.addAll(mTempList);
							msgAdapter.refreshAdapter(mhyList, type);
						} else if (type == 2) {
							count2 = count;
							page2++;
							mdlList.addAll(mTempList);
							msgAdapter.refreshAdapter(mdlList, type);
						}
						txtCount.setText(String.valueOf(count));
					} catch (Exception e) {
						e.printStackTrace();
						// On a parse failure the adapter keeps the tab's list; nothing of this
						// response is added.
						msgAdapter.notifyDataSetChanged();
					}
				}
			}
		}, mPullRefreshView);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mysddp:
				type = 1;
				// Shows the total cached for this tab at once and asks the server only when the
				// tab's list is still empty, so switching back keeps the loaded rows.
				txtCount.setText(String.valueOf(count1));
				msgAdapter.refreshAdapter(mhyList, type);
				if (!ListUtils.isNotEmpty(mhyList)) {
					sendRequest();
				}
				mysddp.setCompoundDrawables(null, null, null, drawable);
				myfbdp.setCompoundDrawables(null, null, null, null);
				mysddp.setTextColor(getResources().getColor(R.color.blue));
				myfbdp.setTextColor(getResources().getColor(R.color.black));
				break;
			case R.id.myfbdp:
				type = 2;
				txtCount.setText(String.valueOf(count2));
				msgAdapter.refreshAdapter(mdlList, type);
				if (!ListUtils.isNotEmpty(mdlList)) {
					sendRequest();
				}
				mysddp.setCompoundDrawables(null, null, null, null);
				//按钮调整图片
				myfbdp.setCompoundDrawables(null, null, null, drawable);
				mysddp.setTextColor(getResources().getColor(R.color.black));
				myfbdp.setTextColor(getResources().getColor(R.color.blue));
				break;
			case R.id.back_btn:
				// instance is cleared here too, as the activity is closing.
				getActivity().finish();
				instance = null;
				break;
			case R.id.rightTxt:
				// The new fragment gets the active tab's type and replaces this one in the same
				// container.
				HFProYDFragment hfProYDFragment = new HFProYDFragment();
				Bundle args = new Bundle();
				args.putInt("type", type);
				hfProYDFragment.setArguments(args);
				replaceFrag(R.id.searchResultContainr, hfProYDFragment);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HFXxydEntity hfXxydEntity = null;
		if (type == 1) {
			// position indexes the active tab's list, which matches the list the adapter shows.
			hfXxydEntity = mhyList.get(position);
		} else {
			hfXxydEntity = mdlList.get(position);
		}
		// The detail fragment needs both the entity and the type in its arguments.
		HFXxydDetailFragment hfXxydDetailFragment = new HFXxydDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("HFXxydEntity", hfXxydEntity);
		args.putInt("type", type);
		hfXxydDetailFragment.setArguments(args);
		replaceFrag(R.id.searchResultContainr, hfXxydDetailFragment);
	}

}
