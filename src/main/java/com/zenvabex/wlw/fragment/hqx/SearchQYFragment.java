/*
 * Shows the newest companies in a paged list, with a keyword box and a grid of preset keywords,
 * and hands the actual searches to other fragments. onCreateView binds the views, sets them up in
 * initView and loads the first page. Each footer pull calls sendRequest again, which on success
 * appends the next page to mList and advances page. A typed keyword or a tapped preset opens
 * SearchQYResultFragment in the searchhyContainr container with the keyword and type; the near
 * button opens SearchQYNearFragment, and tapping a row opens SearchDetailActivity. One cached
 * instance lives in a static field that onDestroy and the back button clear.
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
import android.widget.ImageButton;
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
import com.zenvabex.wlw.adapter.SearchQiYieNewAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.config.Macro;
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

/**
 * 搜索企业界面[全站 关键字]
 */
public class SearchQYFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.keywordEdit)
    EditText keywordEdit;
    @InjectView(R.id.searchResultNum)
    TextView searchResultNum;
    @InjectView(R.id.searchBtn)
    Button searchBtn;
    @InjectView(R.id.searchNewNum)
    TextView searchNewNum;
    @InjectView(R.id.result_list)
    ListView result_list;
    @InjectView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;
    @InjectView(R.id.searchNearBtn)
    ImageButton searchNearBtn;
    @InjectView(R.id.keyGridView)
    GridView keyGridView;//常用快速查找关键字

    /**
     * Built over mList itself, so rows added in sendRequest appear after refreshAdapter, and list
     * positions match mList indexes.
     */
    private SearchQiYieNewAdapter mAdapter;
    private List<CompanyNewEntity> mList = new ArrayList<CompanyNewEntity>();
    /**
     * Next page to ask for. It starts at 1 and goes up by one after each successful response, so
     * the first load sends page=1 and the first footer pull sends page=2.
     */
    private int page = 1;
    /**
     * Total reported by the server in msg.what. It is 0 until the first success, is then sent back
     * with every later request, and is shown in searchResultNum.
     */
    private int count;
    /**
     * Last keyword submitted with the search button. It is empty until then, and it is the value
     * sendRequest is called with.
     */
    private String tempKey = "";
    public static SearchQYFragment instance;

    /**
     * Returns the cached fragment, creating one when none exists. Because onDestroy and the back
     * button clear instance, the next call after either of them builds a new fragment.
     */
    public static SearchQYFragment getInstance() {
        if (instance == null) {
            instance = new SearchQYFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound from body before super.onCreateView runs. initView comes after it
        // because it also uses title and back_btn, which this class does not declare itself.
        body = inflater.inflate(R.layout.search_qiye, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        // The first page loads as soon as the view is built, while tempKey is still empty.
        sendRequest(tempKey);
        return body;
    }

    private int type;

    private void initView() {
        // Arguments must carry an int under "type"; getInt gives 0 when the key is missing. Only 5
        // changes the title, the button text and the near-button background.
        type = getArguments().getInt("type");
        switch (type) {
            case 5:
                title.setText("56135物流信息交易-找企业");
                searchBtn.setText("找企业查诚信");
                searchNearBtn.setBackgroundResource(R.drawable.qiye_near_btn);
                break;
        }
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);

        searchBtn.setOnClickListener(this);
        searchNearBtn.setOnClickListener(this);

        // The pull-down header is hidden, so more data arrives only through the footer listener
        // below, which appends the next page.
        mPullRefreshView.setShowHeader(false);
        mAdapter = new SearchQiYieNewAdapter(getActivity(), mList);
        result_list.setAdapter(mAdapter);
        result_list.setOnItemClickListener(this);

        mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AbPullToRefreshView view) {
                sendRequest(tempKey);
            }
        });

        //关键字
        SearchKeyAdapter keyAdapter = new SearchKeyAdapter(getActivity(), Macro.keyQYList);
        keyGridView.setAdapter(keyAdapter);
        keyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The preset is turned into text with String.valueOf, so whatever object the key
                // adapter returns becomes the keyword. It is handed to the result fragment
                // together with the current type.
                String keyStr = String.valueOf(arg0.getAdapter().getItem(arg2));
                SearchQYResultFragment frag = SearchQYResultFragment.getInstance();
                Bundle args = new Bundle();
                args.putString("keywords", keyStr);
                args.putInt("type", type);
                frag.setArguments(args);
                replaceFrag(R.id.searchhyContainr, frag);
            }
        });
    }

    private void sendRequest(final String keyStr) {
        //发送数据
        AbRequestParams ap = new AbRequestParams();
        ap.put("page", String.valueOf(page));
        ap.put("count", String.valueOf(count));
        ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));

        HttpUtils http = new HttpUtils(thisActivity);
        http.request(DConfig.getUrl("GetNewCompanyInfo"), ap,
                new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Nothing below runs unless checkStatus accepts the message. A failed
                        // request therefore leaves page, count and the list unchanged, and the
                        // same page is asked for again.
                        boolean checkStatus = checkStatus(msg);
                        try {
                            if (checkStatus) {
                                count = msg.what;
                                JSONObject jb = (JSONObject) msg.obj;
                                // If "listitem" is absent, its null item throws in the loop.
                                // The catch below swallows it and the labels are left unchanged.
                                JSONArray listitem = ParseJSONTools.getInstance().listItems(jb);

                                for (int i = 0; i < listitem.length(); i++) {
                                    JSONObject itemObj = listitem.optJSONObject(i);
                                    CompanyNewEntity te = (CompanyNewEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj,
                                            CompanyNewEntity.class);
                                    mList.add(te);
                                }
                                page++;
                                mAdapter.refreshAdapter(mList);

                                // For example, a reply whose msg.what is 120 shows 共120家企业
                                // followed by the rest of this label.
                                searchResultNum.setText("共" + count + "家企业，今日最新");

                                // A zero arg1 leaves searchNewNum showing whatever it had before.
                                if (msg.arg1 != 0)
                                    searchNewNum.setText(String.valueOf(msg.arg1));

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
            case R.id.searchBtn:
                // The keyword is stored in tempKey before the result fragment opens; the search
                // itself runs in that fragment.
                tempKey = keywordEdit.getEditableText().toString();
                SearchQYResultFragment frag = SearchQYResultFragment.getInstance();
                Bundle args = new Bundle();
                args.putString("keywords", tempKey);
                args.putInt("type", type);
                frag.setArguments(args);
                replaceFrag(R.id.searchhyContainr, frag);
                break;
            //附近企业搜索
            case R.id.searchNearBtn:
                SearchQYNearFragment nearFrag = SearchQYNearFragment.getInstance();
                // The near fragment gets this fragment's own arguments bundle, so it reads the
                // same "type".
                nearFrag.setArguments(getArguments());
                replaceFrag(R.id.searchhyContainr, nearFrag);
                break;
            case R.id.back_btn:
                // Clearing instance here as well means a later getInstance does not hand back this
                // finished fragment.
                instance = null;
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 indexes mList directly, since mList holds the rows the adapter shows. The id,
        // memberno and type go to the detail screen as extras.
        Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
        intent.putExtra("id", mList.get(arg2).id);
        intent.putExtra("infono", mList.get(arg2).memberno);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
