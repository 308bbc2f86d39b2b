/*
 * Shows the user's yun tracking orders in a pull-to-refresh list, loaded page by page from
 * GetMyYunTrack and appended to mList, which msgAdapter displays. Header refresh and the
 * MY_ACTION2 broadcast both reset page to 1, clear the list and reload, while footer refresh asks
 * for the next page. A receiver registered in initView and unregistered in onDestroyView patches
 * one row's typename on MY_ACTION. The add button and title-bar text swap in
 * MyYunOrderAddFragment.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.MyYunAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFYgzEntity;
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
 * 我的云跟踪
 */
public class MyYunFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Filled by ButterKnife.inject in onCreateView, so initView can only use them after that call.
     */
    @InjectView(R.id.addYunBtn)
    Button addYunBtn;
    @InjectView(R.id.searchNewNum)
    TextView searchNewNum;

    @InjectView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;
    @InjectView(R.id.result_list)
    ListView result_list;

    private MyYunAdapter msgAdapter;
    /**
     * Backing list shared with msgAdapter; pages are appended in arrival order and it is cleared
     * only on header refresh or MY_ACTION2.
     */
    private List<HFYgzEntity> mList = new ArrayList<HFYgzEntity>();

    /**
     * Shared instance handed out by getInstance; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    public static MyYunFragment instance;

    public static MyYunFragment getInstance() {
        if (instance == null) {
            instance = new MyYunFragment();
        }
        return instance;
    }

    /**
     * Next page to request, starting at 1; each successful response increments it, so after the
     * first load a footer refresh asks for page 2.
     */
    private int page = 1;
    /**
     * Total from the last successful response (msg.what). It is 0 on the first request, then sent
     * back as the count parameter and shown in searchNewNum.
     */
    private int count;

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver in initView; each new view registers again, so this must
        // run once per view.
        thisActivity.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.my_yun_fragment, container, false);

        // Injection comes first so initView finds the widgets set; sendRequest then loads page 1.
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);

        initView();
        sendRequest();
        return body;
    }

    private void initView() {
        title.setText("我的云跟踪");
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("新增云订单");
        rightTxt.setOnClickListener(this);

        addYunBtn.setOnClickListener(this);

        msgAdapter = new MyYunAdapter(getActivity(), mList);
        result_list.setAdapter(msgAdapter);

        // 设置下拉刷新和上拉加载监听
        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Resetting page and clearing before the request keeps the new first page from
                // landing after stale rows.
                page = 1;
                mList.clear();
                msgAdapter.notifyDataSetChanged();
                sendRequest();
            }
        });
        mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AbPullToRefreshView view) {
                // Uses the page already advanced by the last successful response, so after a
                // failed load the same page is asked for again.
                sendRequest();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(MY_ACTION);
        filter.addAction(MY_ACTION2);
        // Listens for the broadcasts that the two add screens send after a successful submit,
        // until the view is destroyed.
        thisActivity.registerReceiver(myBroadcastReceiver, filter);

    }

    /**
     * Posts page, count and memberno. On success it appends the parsed entries, advances page and
     * refreshes both the adapter and the count label. A failed status leaves page and list
     * untouched, and exceptions are only printed.
     */
    private void sendRequest() {
        AbRequestParams ap = new AbRequestParams();
        ap.put("page", String.valueOf(page));
        ap.put("count", String.valueOf(count));
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        new HttpUtils(thisActivity).request(DConfig.getUrl("GetMyYunTrack"), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                boolean checkStatus = checkStatus(msg);
                try {
                    if (checkStatus) {
                        count = msg.what;
                        final JSONObject json = (JSONObject) msg.obj;
                        // optJSONArray returns null when listitem is a single object, so the else
                        // branch parses it as one entry.
                        JSONArray listitem = json.optJSONArray("listitem");
                        if (listitem != null) {
                            for (int i = 0; i < listitem.length(); i++) {
                                JSONObject itemObj = listitem.optJSONObject(i);
                                HFYgzEntity te = (HFYgzEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFYgzEntity.class);
                                mList.add(te);
                            }
                        } else {
                            JSONObject itemObj = json.optJSONObject("listitem");
                            HFYgzEntity te = (HFYgzEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFYgzEntity.class);
                            mList.add(te);
                        }
                        // Advanced only after every entry of this response has been added.
                        page++;
                        msgAdapter.refreshAdapter(mList);
                        searchNewNum.setText(String.valueOf(count));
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
                getActivity().finish();
                break;
            case R.id.addYunBtn:
            case R.id.rightTxt:
                // Both the add button and the title-bar text open the order form in the
                // myyunContainr container.
                replaceFrag(R.id.myyunContainr, new MyYunOrderAddFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
    /**
     * MyYunRecordAddFragment sends MY_ACTION with typename and postion extras;
     * MyYunOrderAddFragment sends MY_ACTION2 with none.
     */
    public static final String MY_ACTION = "com.liaoruzhizhangdingwei.service";
    public static final String MY_ACTION2 = "com.liaoruzhizhangdingwei.service2";

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (MY_ACTION.equals(action)) {
                // The row index comes from the postion extra, defaulting to 0; out-of-range or
                // null rows are ignored so a stale index cannot throw.
                int postion = intent.getIntExtra("postion", 0);
                String typename = intent.getStringExtra("typename");
                if (postion < 0 || postion >= mList.size() || mList.get(postion) == null) {
                    return;
                }
                mList.get(postion).typename = typename;
                msgAdapter.refreshAdapter(mList);
            } else if (MY_ACTION2.equals(action)) {
                // Reloads from page 1 so a newly added order shows up.
                page = 1;
                mList.clear();
                msgAdapter.notifyDataSetChanged();
                sendRequest();
            }
        }
    }

}
