/*
 * Lists companies near the user's stored position in a paged list, with a second tab that shows
 * that position on a Baidu map. onCreateView binds the views, sets up the tabs and list in
 * initView and loads the first page. sendRequest sends page, count, the coordinates and the mobile
 * number kept on BaseApplication, then appends each returned company to mList and advances page.
 * Pulling the header starts over from page 1, while pulling the footer appends the next page. A
 * tapped row opens SearchDetailActivity; the right-hand text opens SearchHZJHActivity and finishes
 * the current activity.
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
import com.zenvabex.wlw.adapter.SearchQiYieNewAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.CompanyNewEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchQYNearFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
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
    @InjectView(R.id.result_list)
    ListView result_list;
    @InjectView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;
    @InjectView(R.id.mapView)
    LinearLayout mapView;
    @InjectView(R.id.bmapView)
    MapView mMapView;
    /**
     * Obtained from mMapView only when the map tab is opened, so it stays null until
     * initMyLocation has run.
     */
    BaiduMap mBaiduMap;

    private SearchQiYieNewAdapter mAdapter;
    private List<CompanyNewEntity> mList = new ArrayList<CompanyNewEntity>();
    /**
     * Next page to request. It starts at 1, goes up by one per successful reply, and returns to 1
     * on a header pull.
     */
    private int page = 1;
    /**
     * Total from msg.what of the last successful reply. It is sent back with each request and is
     * reset to 0 on a header pull.
     */
    private int count;
    public static SearchQYNearFragment instance;

    /**
     * Returns the cached fragment or creates one; onDestroy and the back button clear it so the
     * next call builds a fresh fragment.
     */
    public static SearchQYNearFragment getInstance() {
        if (instance == null) {
            instance = new SearchQYNearFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.search_hy_near, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        sendRequest();
        return body;
    }

    private int type;

    private void initView() {
        // Kept for reference here, although onItemClick reads the same key from the arguments
        // again.
        type = getArguments().getInt("type");

        title.setText("我附近的企业");
        rightTxt.setText("找企业");
        // The label starts at zero found; each successful reply rewrites it with the total from
        // msg.what.
        labelTxt.setText("我的地址：" + BaseApplication.mInstance.addr
                + "，共搜到0条");

        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
        nearListTxt.setOnClickListener(this);
        nearMapTxt.setOnClickListener(this);

        mAdapter = new SearchQiYieNewAdapter(getActivity(), mList);
        result_list.setAdapter(mAdapter);
        result_list.setOnItemClickListener(this);

        // Resets page and count to their starting values and empties the list before asking again,
        // so the reply replaces the old rows instead of being appended after them.
        // notifyDataSetChanged clears the screen at once, before the answer arrives.
        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                page = 1;
                count = 0;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                sendRequest();
            }
        });
        // Appends the next page without touching the rows already loaded.
        mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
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
        // Position and mobile number are read from BaseApplication at send time, so an updated
        // location reaches the server on the next pull.
        ap.put("pos_x", BaseApplication.mInstance.pos_x);
        ap.put("pos_y", BaseApplication.mInstance.pos_y);
        ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));

        HttpUtils http = new HttpUtils(thisActivity);
        http.request(DConfig.getUrl("GetNearCompanyInfo"), ap,
                new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = checkStatus(msg);
                        try {
                            // When the check fails nothing changes, so page is not advanced and
                            // the next pull asks for the same page again.
                            if (checkStatus) {
                                count = msg.what;

                                JSONObject jb = (JSONObject) msg.obj;
                                JSONArray listitem = ParseJSONTools.getInstance().listItems(jb);

                                for (int i = 0; i < listitem.length(); i++) {
                                    JSONObject itemObj = listitem.optJSONObject(i);
                                    CompanyNewEntity te = (CompanyNewEntity) ParseJSONTools.getInstance().fromJsonToJava(
                                            itemObj, CompanyNewEntity.class);
                                    mList.add(te);
                                }
                                page++;
                                mAdapter.refreshAdapter(mList);

                                // For example, a reply whose msg.what is 35 shows 共搜到35家企业 after
                                // the address.
                                labelTxt.setText("我的地址：" + BaseApplication.mInstance.addr+ "，共搜到" + count + "家企业");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, mPullRefreshView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Each tab colours its own label blue and the other black, and shows only its own
            // underline. It also swaps which of the list and the map container is visible.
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
                // Runs on every switch to the map, so the marker and the centre follow the latest
                // location held by BaseApplication.
                initMyLocation();
                break;
            case R.id.back_btn:
                // The fragment is removed first, then the cached instance is dropped so
                // getInstance builds a fresh one.
                removeFrag(this);
                instance = null;
                break;

            case R.id.rightTxt:
                Intent intent = new Intent(thisActivity, SearchHZJHActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                // The search activity is started with type 5, and the hosting activity finishes,
                // taking this fragment with it.
                getActivity().finish();
                break;
        }
    }

    private void initMyLocation() {
        // The map shows the location stored on BaseApplication rather than asking for a fresh fix.
        BDLocation location = BaseApplication.mInstance.location;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Accuracy, latitude and longitude come from that location, but the direction is a fixed
        // 100 rather than a measured heading.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        // Only the map centre is moved to the position; animateMapStatus pans there smoothly.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
        intent.putExtra("id", mList.get(arg2).id);
        intent.putExtra("infono", mList.get(arg2).memberno);
        // The type is read again from the arguments instead of the type field; both come from the
        // same key.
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
        // Dropping the cached instance lets the next getInstance create a new fragment instead of
        // returning this destroyed one.
        instance = null;
    }
}
