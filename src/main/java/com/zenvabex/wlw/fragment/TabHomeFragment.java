/*
 * Drives the home tab. It inflates the home layout, binds its views through ButterKnife, sizes the
 * tile grid from the screen width and registers itself as click listener for all fifteen tiles and
 * buttons. It then fetches index statistics, whose six counts fill the h_1 to h_6 text views.
 * onClick routes by view id to a search activity, to a deploy activity with an integer type extra,
 * or to a tab switch in MainActivity. A static instance field exposes the fragment from the end of
 * onCreateView until onDestroy.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseActivity;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.MainActivity;
import com.zenvabex.wlw.activity.SearchHYActivity;
import com.zenvabex.wlw.activity.SearchHZJHActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null before the first onCreateView and again after onDestroy, so callers from other classes
     * must check it before use.
     */
    public static TabHomeFragment instance;
    /**
     * Stays null until a response passes checkStatus, then holds whatever optJSONArray returned
     * for the listitem key.
     */
    public JSONArray listitem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.fragment_home, container, false);
        // Injection must come before initView and sendRequest, because both read @InjectView
        // fields that stay null until ButterKnife.inject fills them from body.
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        sendRequest();
        // Assigned only after the request has started. The response handler writes through this
        // fragment's own fields, not through instance.
        instance = this;
        return body;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    private void initView() {
        title.setText("示例物流信息交易");
        // getDimension returns pixels as a float, and the cast truncates it.
        int p = (int) getResources().getDimension(R.dimen.t_margin_five);
        // Three tiles share the width after four margins of p are subtracted. For screenWidth 1080
        // and p 10, w = 1040 / 3 = 346 after integer division, h = 346 * 4 / 5 = 276, and the
        // taller tiles get 276 * 3 / 2 = 414.
        int w = (((BaseActivity) thisActivity).screenWidth - p * 4) / 3;
        int h = w * 4 / 5;
        // The lr variants add left and right margin p and go to the second view of each group of
        // three. The double variants are one and a half times taller.
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(
                w, h);
        LinearLayout.LayoutParams lrFirstParams = new LinearLayout.LayoutParams(
                w, h);
        LinearLayout.LayoutParams doubleParams = new LinearLayout.LayoutParams(
                w, h * 3 / 2);
        LinearLayout.LayoutParams lrDoubleParams = new LinearLayout.LayoutParams(
                w, h * 3 / 2);
        lrFirstParams.leftMargin = p;
        lrFirstParams.rightMargin = p;
        lrDoubleParams.leftMargin = p;
        lrDoubleParams.rightMargin = p;

        // Each LayoutParams object is shared by several views, so a later change to one of them
        // changes every view that uses it.
        homeItemLinear1.setLayoutParams(doubleParams);
        homeItemLinear2.setLayoutParams(lrDoubleParams);
        homeItemLinear3.setLayoutParams(doubleParams);
        homeItemLinear4.setLayoutParams(firstParams);
        homeItemLinear5.setLayoutParams(lrFirstParams);
        homeItemLinear6.setLayoutParams(firstParams);
        fbhuoyuanBtn.setLayoutParams(firstParams);
        fbyunliBtn.setLayoutParams(lrFirstParams);
        fbzhuanxianBtn.setLayoutParams(firstParams);
        fbhezuoBtn.setLayoutParams(firstParams);
        xxydBtn.setLayoutParams(lrFirstParams);
        wlzsBtn.setLayoutParams(firstParams);
        ygzBtn.setLayoutParams(firstParams);
        my56135Btn.setLayoutParams(lrFirstParams);
        fwzxBtn.setLayoutParams(firstParams);
        // 监听
        homeItemLinear1.setOnClickListener(this);
        homeItemLinear2.setOnClickListener(this);
        homeItemLinear3.setOnClickListener(this);
        homeItemLinear4.setOnClickListener(this);
        homeItemLinear5.setOnClickListener(this);
        homeItemLinear6.setOnClickListener(this);
        fbyunliBtn.setOnClickListener(this);
        fbhuoyuanBtn.setOnClickListener(this);
        fbzhuanxianBtn.setOnClickListener(this);
        fbhezuoBtn.setOnClickListener(this);
        xxydBtn.setOnClickListener(this);
        wlzsBtn.setOnClickListener(this);
        ygzBtn.setOnClickListener(this);
        my56135Btn.setOnClickListener(this);
        fwzxBtn.setOnClickListener(this);
    }

    /**
     * request server
     */
    private void sendRequest() {
        // 1.建立请求参数
        AbRequestParams ap = new AbRequestParams();
        // 2.new HttpUtils
        new HttpUtils(thisActivity).request(DConfig.getUrl("GetIndexStatistics"),
                ap, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // When checkStatus rejects the message, the handler returns before
                        // touching listitem, so the counts already on screen stay.
                        if (checkStatus(msg) == false)
                            return;
                        JSONObject json = (JSONObject) msg.obj;
                        listitem = json.optJSONArray("listitem");
                        for (int i = 0; i < listitem.length(); i++) {
                            JSONObject obj = listitem.optJSONObject(i);
                            String sub1 = obj.optString("subitem1");
                            String sub2 = obj.optString("subitem2");
                            // subitem1 picks which of the six text views receives subitem2. An
                            // unknown or missing label is ignored. If a label is repeated, the
                            // last entry's value stays on screen. A label absent from the response
                            // leaves its view unchanged.
                            if ("货源数".equals(sub1)) {
                                h_1_txtView.setText(sub2);
                            } else if ("车源数".equals(sub1)) {
                                h_2_txtView.setText(sub2);
                            } else if ("专线数".equals(sub1)) {
                                h_3_txtView.setText(sub2);
                            } else if ("合作数".equals(sub1)) {
                                h_4_txtView.setText(sub2);
                            } else if ("点评数".equals(sub1)) {
                                h_5_txtView.setText(sub2);
                            }else if ("知识数".equals(sub1)) {
                                h_6_txtView.setText(sub2);
                            }
                        }
                    }
                }, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // homeItemLinear1 to 3 open SearchHYActivity and 4 to 6 open SearchHZJHActivity, with
        // their own number as the type extra. The other buttons, apart from my56135Btn, open
        // DeployActivity with types 1 to 7 and 9.
        switch (id) {
            case R.id.homeItemLinear1:
                // intent is declared in this first case but is in scope for the whole switch. That
                // is why the next five cases assign it without declaring it.
                Intent intent = new Intent(thisActivity,
                        SearchHYActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.homeItemLinear2:
                intent = new Intent(thisActivity,
                        SearchHYActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.homeItemLinear3:
                intent = new Intent(thisActivity,
                        SearchHYActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.homeItemLinear4:
                intent = new Intent(thisActivity,
                        SearchHZJHActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.homeItemLinear5:
                intent = new Intent(thisActivity,
                        SearchHZJHActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
            case R.id.homeItemLinear6:
                intent = new Intent(thisActivity,
                        SearchHZJHActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.fbhuoyuanBtn:
                Intent intent_hy = new Intent(thisActivity,
                        DeployActivity.class);
                intent_hy.putExtra("type", 1);
                startActivity(intent_hy);
                break;
            case R.id.fbyunliBtn:
                Intent intent_cy = new Intent(thisActivity,
                        DeployActivity.class);
                intent_cy.putExtra("type", 2);
                startActivity(intent_cy);
                break;
            case R.id.fbzhuanxianBtn:
                Intent intent_zx = new Intent(thisActivity,
                        DeployActivity.class);
                intent_zx.putExtra("type", 3);
                startActivity(intent_zx);
                break;
            case R.id.fbhezuoBtn:
                Intent intent_hz = new Intent(thisActivity,
                        DeployActivity.class);
                intent_hz.putExtra("type", 4);
                startActivity(intent_hz);
                break;
            case R.id.xxydBtn:
                Intent intent_xx = new Intent(thisActivity,
                        DeployActivity.class);
                intent_xx.putExtra("type", 5);
                startActivity(intent_xx);
                break;
            case R.id.wlzsBtn:
                Intent intent_wl = new Intent(thisActivity,
                        DeployActivity.class);
                intent_wl.putExtra("type", 6);
                startActivity(intent_wl);
                break;
            case R.id.ygzBtn:
                Intent intent_yg = new Intent(thisActivity,
                        DeployActivity.class);
                intent_yg.putExtra("type", 7);
                startActivity(intent_yg);
                break;
            case R.id.my56135Btn:
                // Switches the main screen's tab instead of starting an activity, and relies on
                // the static MainActivity.instance having been set.
                MainActivity.instance.CheckID(R.id.tab_rb_d);
                break;
            case R.id.fwzxBtn:
                Intent intent_fw = new Intent(thisActivity,
                        DeployActivity.class);
                intent_fw.putExtra("type", 9);
                startActivity(intent_fw);
                break;
            default:
                break;
        }
    }

    /**
     * These fields are package-private because the generated TabHomeFragment$$ViewInjector in this
     * package assigns them directly. Each id must exist in fragment_home, or injection throws.
     */
    @InjectView(R.id.homeItemLinear1)
    LinearLayout homeItemLinear1;
    @InjectView(R.id.homeItemLinear2)
    LinearLayout homeItemLinear2;
    @InjectView(R.id.homeItemLinear3)
    LinearLayout homeItemLinear3;
    @InjectView(R.id.homeItemLinear4)
    LinearLayout homeItemLinear4;
    @InjectView(R.id.homeItemLinear5)
    LinearLayout homeItemLinear5;
    @InjectView(R.id.homeItemLinear6)
    LinearLayout homeItemLinear6;
    @InjectView(R.id.fbhuoyuanBtn)
    LinearLayout fbhuoyuanBtn;
    @InjectView(R.id.fbyunliBtn)
    LinearLayout fbyunliBtn;
    @InjectView(R.id.fbzhuanxianBtn)
    LinearLayout fbzhuanxianBtn;
    @InjectView(R.id.fbhezuoBtn)
    LinearLayout fbhezuoBtn;
    @InjectView(R.id.xxydBtn)
    LinearLayout xxydBtn;
    @InjectView(R.id.wlzsBtn)
    LinearLayout wlzsBtn;
    @InjectView(R.id.ygzBtn)
    LinearLayout ygzBtn;
    @InjectView(R.id.my56135Btn)
    LinearLayout my56135Btn;
    @InjectView(R.id.fwzxBtn)
    LinearLayout fwzxBtn;
    /**
     * h_1 to h_6 show the six counts written by the handler in sendRequest.
     */
    @InjectView(R.id.h_1_txtView)
    TextView h_1_txtView;
    @InjectView(R.id.h_2_txtView)
    TextView h_2_txtView;
    @InjectView(R.id.h_3_txtView)
    TextView h_3_txtView;
    @InjectView(R.id.h_4_txtView)
    TextView h_4_txtView;
    @InjectView(R.id.h_5_txtView)
    TextView h_5_txtView;
    @InjectView(R.id.h_6_txtView)
    TextView h_6_txtView;
}
