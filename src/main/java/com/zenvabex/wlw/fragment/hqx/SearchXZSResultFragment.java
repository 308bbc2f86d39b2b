/*
 * Shows paged results of a keyword search in a list that can be pulled at both ends. onCreateView
 * inflates and binds the layout, then initView reads the "type" and "keywords" arguments and wires
 * the adapter over mList, and then the first request is sent. sendRequest posts the keyword, page
 * and count. Its handler appends parsed entities to mList, advances page and updates the summary
 * line. Pulling down resets page, count and the list before reloading, while pulling up requests
 * the next page. A static instance is shared through getInstance and cleared on back or destroy.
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
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.SearchXZSResultAdapter;
import com.zenvabex.wlw.config.DConfig;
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

/**
 * @description:搜索结果
 */
public class SearchXZSResultFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The back button and onDestroy set this to null, so the next getInstance call builds a new
     * fragment.
     */
    public static SearchXZSResultFragment instance = null;

    @InjectView(R.id.keyTitle)
    TextView keyTitle;
    @InjectView(R.id.resultTitle)
    TextView resultTitle;
    @InjectView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;
    @InjectView(R.id.result_list)
    ListView result_list;

    private SearchXZSResultAdapter msgAdapter;
    private List<NewInformationEntity> mList = new ArrayList<NewInformationEntity>();

    /**
     * Read from the arguments and passed to the adapter.
     */
    private int type;
    /**
     * The next page to request. It starts at 1 and rises by one after each response that passes
     * checkStatus and parses.
     */
    private int page = 1;
    //本次查询数据总条数
    private int count;
    private String keyStr = "";    //搜索的关键字

    /**
     * Creates the fragment lazily, and callers get the same object until instance is cleared.
     * Arguments must be set before it is shown, because initView reads them.
     */
    public static SearchXZSResultFragment getInstance() {
        if (instance == null) {
            instance = new SearchXZSResultFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.search_hy_result, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        sendRequest();
        return body;
    }

    private void initView() {
        // getArguments must not be null here. A missing "type" reads as 0, and a missing
        // "keywords" leaves keyStr null, so keyTitle then shows the text null.
        type = getArguments().getInt("type");
        keyStr = getArguments().getString("keywords");
        title.setText("知识搜索结果");
        rightTxt.setText("物流知识推荐");
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
        keyTitle.setText("您现在搜索的是关键字为 " + keyStr + " 的资讯");
        // The adapter is built over mList, the same list that the response handler appends to.
        msgAdapter = new SearchXZSResultAdapter(getActivity(), mList,type);
        result_list.setAdapter(msgAdapter);
        result_list.setOnItemClickListener(this);

        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Resetting page to 1 and count to 0 and emptying the list first makes a pull-down
                // reload start again from the first page instead of appending.
                page = 1;
                count = 0;
                mList.clear();
                msgAdapter.notifyDataSetChanged();
                sendRequest();
            }
        });
        mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AbPullToRefreshView view) {
                // page was already advanced by the last successful response, so this fetches the
                // following page and appends it.
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        AbRequestParams ap = new AbRequestParams();
        ap.put("keywords", keyStr);
        ap.put("page", String.valueOf(page));
        ap.put("count", String.valueOf(count));
        // The user's mobile number is passed through StringUtils.replaceNULL before it is sent.
        ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
        new HttpUtils(thisActivity).request(DConfig.getUrl("SearchInformation"), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                boolean checkStatus = checkStatus(msg);
                try {
                    if (checkStatus) {
                        // The server's total is taken from msg.what. Only a passing status
                        // whose rows are read advances page, so a failed request asks for the
                        // same page again.
                        count = msg.what;
                        // Each element of the item array becomes a NewInformationEntity appended
                        // to mList. If parsing throws, page++ and the summary update are skipped,
                        // but items added before the failure stay in the list.
                        JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject) msg.obj);
                        for (int i = 0; i < listitem.length(); i++) {
                            JSONObject itemobj = listitem.optJSONObject(i);
                            NewInformationEntity te = (NewInformationEntity) ParseJSONTools.getInstance()
                                    .fromJsonToJava(itemobj, NewInformationEntity.class);
                            mList.add(te);
                        }
                        page++;
                        msgAdapter.refreshAdapter(mList);
                        // For example, count 25 and mill "0.3" give 共搜到25篇,本次搜索用时：0.3秒.
                        resultTitle.setText("共搜到" + count + "篇,本次搜索用时：" + msg.getData().getString("mill") + "秒");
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
                // instance is cleared after removal, so a later getInstance does not return the
                // removed fragment.
                removeFrag(this);
                instance = null;
                break;
            case R.id.rightTxt:
                Intent intent = new Intent(thisActivity, DeployActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, final View arg1, final int arg2, long arg3) {
        Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
        // arg2 is the row position, used directly as an index into mList. searchId is parsed to an
        // int for "id" and also sent unchanged as "infono". A non-numeric searchId throws
        // NumberFormatException here.
        intent.putExtra("id", Integer.parseInt(mList.get(arg2).searchId));
        intent.putExtra("infono", mList.get(arg2).searchId);
        intent.putExtra("keyword", mList.get(arg2).keyword);
        intent.putExtra("supportnum", mList.get(arg2).commentnum);
        intent.putExtra("type", 6);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance when the fragment is destroyed.
        instance = null;
    }
}
