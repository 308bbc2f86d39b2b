/*
 * Shows search results near the user's stored position, for one of three kinds chosen by the
 * "type" argument, either as a paged pull-to-refresh list or on a map. onCreateView binds the
 * layout, initView sets titles and listeners and builds the adapter over mList, and sendRequest
 * then fetches the first page. Each successful response appends parsed TransportNewEntity items to
 * mList, advances page, and stores msg.what in count, which labelTxt shows as the number found.
 * Header pulls reset page, count and mList before fetching again, and footer pulls fetch the next
 * page. The two tab labels switch between the list and the map, and the map tab centres the map on
 * the location held by BaseApplication.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterRefreshListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.activity.SearchHYActivity;
import com.zenvabex.wlw.adapter.SearchNewResultAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.TransportNewEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHYNearFragment extends BaseFragment implements OnClickListener, OnItemClickListener {
	/**
	 * Shared by getInstance so that callers reuse one object. It is set to null in onDestroy and
	 * by the back button, so the next getInstance builds a fresh fragment.
	 */
	public static SearchHYNearFragment instance;
	@InjectView(R.id.mapView)LinearLayout mapView;
	@InjectView(R.id.result_list)ListView result_list;
	@InjectView(R.id.nearMapLine)ImageView nearMapLine;
	@InjectView(R.id.nearMapTxt)TextView nearMapTxt;
	@InjectView(R.id.nearListTxt)TextView nearListTxt;
	@InjectView(R.id.nearListLine)ImageView nearListLine;
	@InjectView(R.id.bmapView)MapView mMapView;
	@InjectView(R.id.labelTxt)TextView labelTxt;
	@InjectView(R.id.mPullRefreshView)AbPullToRefreshView mPullRefreshView;
	/**
	 * Taken from mMapView only when the map tab is opened, and null until then.
	 */
	BaiduMap mBaiduMap;
	
	private SearchNewResultAdapter msgAdapter;
	private List<TransportNewEntity> mList = new ArrayList<TransportNewEntity>();
	/**
	 * page is the next page to ask for. It starts at 1 and rises after each successful response.
	 * count starts at 0 and then holds msg.what from the last response. Both are sent with every
	 * request.
	 */
	private int page = 1,count;
	/**
	 * Read from the "type" argument. 1, 2 and 3 choose titles and detail handling. Any other value
	 * leaves the titles unset and falls through to the third endpoint.
	 */
	private int type;

	
	/**
	 * Creates the shared fragment on first use. Arguments must be set before it is shown, because
	 * initView calls getArguments() directly.
	 */
	public static SearchHYNearFragment getInstance() {
		if (instance == null)
			instance = new SearchHYNearFragment();
		return instance;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The map view frees its map with the view.
		mMapView.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding runs first so that initView and sendRequest find the injected fields set.
		// initView also uses title, rightTxt and back_btn inherited from BaseFragment, after
		// super.onCreateView has run.
		body = inflater.inflate(R.layout.search_hy_near, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView() {
		type = getArguments().getInt("type");
		switch (type) {
		case 1:
			title.setText("我附近的货源");
			rightTxt.setText("找货源");
			break;
		case 2:
			title.setText("我附近的运力");
			rightTxt.setText("找运力");
			break;
		case 3:
			title.setText("我附近的专线");
			rightTxt.setText("找专线");
			break;
		default:
			break;
		}
		// Starts with a count of 0. The real count replaces it when a response arrives.
		labelTxt.setText("我的地址：" + BaseApplication.mInstance.addr + "，共搜到0条");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		nearListTxt.setOnClickListener(this);
		nearMapTxt.setOnClickListener(this);
		// The adapter is built over mList itself, so clearing or appending to the list and then
		// notifying the adapter changes what the ListView shows.
		msgAdapter = new SearchNewResultAdapter(getActivity(), mList,type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		mPullRefreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Restarts from page 1 with count 0 and empties the list at once, so the list
				// stays blank until the new first page is appended.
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
				// Keeps the current page and count, so it asks for the page after the last one
				// received. If the previous response was rejected, page did not advance and the
				// same page is requested again.
				sendRequest();
			}
		});
	}
	/**
	 * Picks the endpoint by type and turns it into a URL with DConfig.getUrl. The position comes
	 * from pos_x and pos_y stored on BaseApplication, not from the map.
	 */
	private void sendRequest() {
		String url = "";
		if(type==1){
			url = "GetNearCargoInfo";
		}else if(type==2){
			url = "GetNearBusinessOpp";
		}else{
			url = "GetNearPortline";
		}
		AbRequestParams ap = new AbRequestParams();
		ap.put("pos_x", BaseApplication.mInstance.pos_x);
		ap.put("pos_y", BaseApplication.mInstance.pos_y);
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl(url), ap, new FHandler() {
			public void handleMessage(Message msg) {
				// checkStatus comes from FHandler. When it is false, nothing is changed, so page,
				// count and mList keep their values.
				boolean checkStatus = checkStatus(msg);
				try {
					if(checkStatus) {
						// msg.what becomes count, independently of how many items this page
						// parses. For example, what 37 with 10 items appends 10 entries, moves
						// page from 1 to 2 and shows 37.
						count = msg.what;
						JSONObject json = (JSONObject) msg.obj;
						JSONArray listitem = ParseJSONTools.getInstance().listItems(json);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							TransportNewEntity te = (TransportNewEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, TransportNewEntity.class);
							mList.add(te);
						}
						page ++;
						msgAdapter.refreshAdapter(mList);
						labelTxt.setText("我的地址：" + BaseApplication.mInstance.addr + "，共搜到"+count+"条");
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
		// The list tab colours its own label, shows its underline and replaces the map container
		// with the refresh view. The map tab does the reverse and recentres the map each time it
		// is chosen.
		case R.id.nearListTxt:
			nearListTxt.setTextColor(getResources().getColor(R.color.blue));
			nearMapTxt.setTextColor(getResources().getColor(R.color.black));
			nearListLine.setVisibility(View.VISIBLE);
			nearMapLine.setVisibility(View.INVISIBLE);
			mapView.setVisibility(View.GONE);
			mPullRefreshView.setVisibility(View.VISIBLE);
			break;
		case R.id.nearMapTxt:
			nearListTxt.setTextColor(getResources().getColor(R.color.black));
			nearMapTxt.setTextColor(getResources().getColor(R.color.blue));
			nearListLine.setVisibility(View.INVISIBLE);
			nearMapLine.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.VISIBLE);
			mPullRefreshView.setVisibility(View.GONE);
			initMyLocation();
			break;
		// Clearing instance stops getInstance from handing back the fragment that was just
		// removed.
		case R.id.back_btn:
			removeFrag(this);
			instance=null;
			break;
		// Opens the search form for the same type and finishes the host activity, so going back
		// does not return to this screen.
		case R.id.rightTxt:
			Intent intent = new Intent(thisActivity,SearchHYActivity.class);
			intent.putExtra("type", type);
			startActivity(intent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the BDLocation stored on BaseApplication twice. It feeds the location marker, with its
	 * radius as accuracy and a fixed direction of 100, and it gives the point the map animates to.
	 */
	private void initMyLocation() {
		BDLocation location = BaseApplication.mInstance.location;
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		MyLocationData locData = new MyLocationData.Builder().accuracy(
				location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
	}

	/**
	 * Types 1 to 3 open the detail screen with the clicked entry's id and infono. position indexes
	 * mList directly, the same list the adapter was built over.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		switch (type) {
		case 1:
		case 2:
		case 3:
			Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
			intent.putExtra("id", mList.get(position).id);
			intent.putExtra("infono", mList.get(position).infono);
			intent.putExtra("type", getArguments().getInt("type"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
