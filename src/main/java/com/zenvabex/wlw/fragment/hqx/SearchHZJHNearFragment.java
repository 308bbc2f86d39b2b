/*
 * Lists cooperation business info near the position stored on the application, page by page, and
 * offers a map tab centred on the stored location. onCreateView inflates and injects the layout,
 * initView wires the listeners and adapter, and sendRequest then posts page, count, position and
 * mobile number to GetNearBusinessInfo. The response handler appends the parsed rows to mList,
 * advances page and updates the label. Pull-to-refresh at the header restarts from page 1, and
 * pulling at the footer fetches the next page. A static instance is shared through getInstance and
 * cleared on back and in onDestroy.
 */
package com.zenvabex.wlw.fragment.hqx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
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
import com.zenvabex.wlw.activity.SearchHZJHActivity;
import com.zenvabex.wlw.adapter.SearchHZJHNewResultAdapter;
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

/**
 * @ClassName: 附近合作商机查询
 */
public class SearchHZJHNearFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Shared instance handed out by getInstance; it is set back to null so that the next
	 * getInstance call builds a new fragment.
	 */
	public static SearchHZJHNearFragment instance;
	@InjectView(R.id.result_list)
	ListView result_list;
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.labelTxt)
	TextView labelTxt;
	@InjectView(R.id.nearListTxt)
	TextView nearListTxt;
	@InjectView(R.id.nearMapTxt)
	TextView nearMapTxt;
	@InjectView(R.id.nearListLine)
	ImageView nearListLine;
	@InjectView(R.id.nearMapLine)
	ImageView nearMapLine;
	@InjectView(R.id.mapView)
	LinearLayout mapView;
	@InjectView(R.id.bmapView)
	MapView mMapView;

	BaiduMap mBaiduMap;

	/**
	 * Rows from every page loaded so far, in display order; onItemClick indexes into this list by
	 * position.
	 */
	private List<TransportNewEntity> mList = new ArrayList<TransportNewEntity>();

	/**
	 * Next page to request, starting at 1; count holds the total from the last response and is
	 * sent back with each request.
	 */
	private int page = 1;
	private int count;
	private int type;
	private SearchHZJHNewResultAdapter msgAdapter;

	/**
	 * Creates the fragment only when no shared instance exists; callers set its arguments before
	 * showing it.
	 */
	public static SearchHZJHNearFragment getInstance() {
		if (instance == null) {
			instance = new SearchHZJHNearFragment();
		}
		return instance;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.search_hy_near, container, false);
		// Injection runs on the freshly inflated body, so the view fields are set before initView
		// reads them.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		// The first load starts as soon as the views are wired; its rows arrive later through the
		// handler.
		sendRequest();
		return body;
	}

	private void initView() {
		// Arguments must be set before the view is created; a missing "type" key reads as 0.
		type = getArguments().getInt("type");
		title.setText("我附近的合作商机");
		rightTxt.setText("找合作商机");
		// Shows a total of 0 until the first successful response rewrites the label with the
		// server's count.
		labelTxt.setText("我的地址："+ BaseApplication.mInstance.addr + "，共搜到0条");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		nearListTxt.setOnClickListener(this);
		nearMapTxt.setOnClickListener(this);
		msgAdapter = new SearchHZJHNewResultAdapter(getActivity(), mList,type);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
		mPullRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Resetting page and count and emptying the list first makes a header pull
						// reload from page 1 instead of appending to old rows.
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
						// Requests the current value of page, which already points past the last
						// page that loaded.
						sendRequest();
					}
				});
	}

	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		// The position is read from application state on every request, so a changed location
		// takes effect from the next page.
		ap.put("pos_x", BaseApplication.mInstance.pos_x);
		ap.put("pos_y", BaseApplication.mInstance.pos_y);
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetNearBusinessInfo"), ap,
				new FHandler() {
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						try {
							if (checkStatus) {
								// msg.what carries the total number of matches, for example 25,
								// which then appears in the label as 共搜到25条.
								count = msg.what;
								JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject) msg.obj);
								// Each JSON item is mapped to a TransportNewEntity and appended
								// after the rows already shown.
								for (int i = 0; i < listitem.length(); i++) {
									JSONObject itemObj = listitem
											.optJSONObject(i);
									TransportNewEntity te = (TransportNewEntity) ParseJSONTools
											.getInstance().fromJsonToJava(
													itemObj,
													TransportNewEntity.class);
									mList.add(te);
								}
								// The page advances only once its rows are read, so a failed load
								// asks for the same page again.
								page++;
								msgAdapter.refreshAdapter(mList);
								labelTxt.setText("我的地址："+ BaseApplication.mInstance.addr + "，共搜到"+count+"条");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, mPullRefreshView);
	}

	@Override
	public void onClick(View v) {
		// The two tabs toggle the same set of views: text colour and underline mark the active
		// tab, and only one of the map container and the refresh list is visible.
		switch (v.getId()) {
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
			// The map is recentred each time the map tab is chosen.
			initMyLocation();
			break;
		case R.id.back_btn:
			// Clearing the shared instance after removal means the next getInstance call creates a
			// new fragment.
			removeFrag(this);
			instance = null;
			break;
		case R.id.rightTxt:
			Intent intent = new Intent(thisActivity, SearchHZJHActivity.class);
			// The search activity is opened with type 4, and the host activity is finished so back
			// does not return here.
			intent.putExtra("type", 4);
			startActivity(intent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
    private void initMyLocation()
    {	
    	// Uses the last location stored on the application; it must already be set when the map
    	// tab is opened.
    	BDLocation location=BaseApplication.mInstance.location;
        mBaiduMap = mMapView.getMap();        
        // The my-location layer is enabled before data is supplied so that the position marker is
        // drawn.
        mBaiduMap.setMyLocationEnabled(true);
        // Accuracy comes from the location's radius, while the heading is fixed at 100.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
        .direction(100).latitude(location.getLatitude())
        .longitude(location.getLongitude()).build();
    mBaiduMap.setMyLocationData(locData);        
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        // The camera animates to the same point that the marker uses.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped row's position, which matches the index in mList because the rows are
		// added in display order.
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		intent.putExtra("id", mList.get(arg2).id);
		intent.putExtra("infono", mList.get(arg2).infono);
		intent.putExtra("type", getArguments().getInt("type"));
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The map view frees its map with the view.
		mMapView.onDestroy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared instance so that a destroyed fragment is not handed out again.
		instance = null;
	}
}
