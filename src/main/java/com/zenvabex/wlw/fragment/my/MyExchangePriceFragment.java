/*
 * Shows the entries this member has received under two tabs, type 1 (mysddp) and type 2 (myfbdp),
 * loaded page by page from the GetMyRecvExchangePrice endpoint. The type field picks one of two
 * parallel sets of state: mhyList, page1 and count1 for type 1, or mdlList, page2 and count2 for
 * type 2. The single adapter is re-pointed at whichever list matches. onCreateView injects the
 * views, wires the listeners in initView and asks for the first page. A header pull restarts the
 * current tab at page 1, a footer pull appends its next page, and tapping a row opens
 * MyExcPriceDetailFragment with that row's infono and the tab type.
 */
package com.zenvabex.wlw.fragment.my;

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
import com.zenvabex.wlw.adapter.MyExchangePriceAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDeployInfoEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ListUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: 我接收到的交易信息列表
 */
public class MyExchangePriceFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Shared by getInstance; onDestroy sets it back to null so the next call builds a fresh
     * fragment.
     */
    public static MyExchangePriceFragment instance;

    @InjectView(R.id.mywlq_list)
    ListView mywlq_list;
    @InjectView(R.id.txtEnd)
    TextView txtEnd;
    @InjectView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;
    @InjectView(R.id.myfbdp)
    TextView myfbdp;
    @InjectView(R.id.mysddp)
    TextView mysddp;
    @InjectView(R.id.txtCount)
    TextView txtCount;
    private MyExchangePriceAdapter msgAdapter;
    /**
     * Rows of the type 1 tab, grown by each accepted reply and emptied only by a header pull; the
     * adapter starts out bound to this list.
     */
    private List<MyDeployInfoEntity> mhyList = new ArrayList<MyDeployInfoEntity>();
    /**
     * Rows of the type 2 tab, kept while type 1 is shown so switching back to it needs no new
     * request.
     */
    private List<MyDeployInfoEntity> mdlList = new ArrayList<MyDeployInfoEntity>();
    /**
     * Selected tab, 1 or 2; every branch on it handles only these two values, and it starts at 1
     * to match the labels set in initView.
     */
    private int type = 1;
    private Drawable drawable;
    /**
     * Total from the latest accepted reply (msg.what), copied into count1 or count2 for the tab
     * that asked.
     */
    private int count;
    /**
     * Last total per tab; shown in txtCount when the tab is selected and sent back as the count
     * parameter of that tab's next request.
     */
    private int count1;
    private int count2;
    /**
     * Next page to ask for per tab: it starts at 1, rises by one after each parsed reply, and a
     * header pull sets it back to 1; e.g. after two loads of type 1, page1 is 3.
     */
    private int page1 = 1;
    private int page2 = 1;

    /**
     * Lazily creates the shared instance; the same object comes back until onDestroy clears it.
     */
    public static MyExchangePriceFragment getInstance() {
        if (instance == null) {
            instance = new MyExchangePriceFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.my_recv_msg, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);

        // initView reads the injected views, so it must follow ButterKnife.inject; sendRequest
        // then loads the current tab, which is type 1 on first creation.
        initView();
        sendRequest();

        return body;
    }

    private void initView() {
        title.setText("56135物流信息交易-我收到的交易");
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        mysddp.setOnClickListener(this);
        myfbdp.setOnClickListener(this);
        mysddp.setText("我收到的报价");
        myfbdp.setText("我收到的出价");
        txtEnd.setText("条报价");

        // setCompoundDrawables draws a drawable only within its bounds, so they are set once here
        // to its minimum size before the tab buttons use it as an underline.
        drawable = getResources().getDrawable(R.drawable.hy_near_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The adapter starts on mhyList because type starts at 1; onClick and each reply re-point
        // it with refreshAdapter.
        msgAdapter = new MyExchangePriceAdapter(getActivity(), mhyList);
        mywlq_list.setAdapter(msgAdapter);
        mywlq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyDeployInfoEntity myDeployInfoEntity = null;
                // position is read from the list of the current tab, the same list the adapter was
                // last given; type is only ever 1 or 2, so the entity is never left null.
                if (type == 1) {
                    myDeployInfoEntity = mhyList.get(position);
                } else if (type == 2) {
                    myDeployInfoEntity = mdlList.get(position);
                }
                MyExcPriceDetailFragment fragment = new MyExcPriceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("infoNo", myDeployInfoEntity.infono);
                bundle.putInt("type", type);
                fragment.setArguments(bundle);
                replaceFrag(R.id.searchResultContainr,fragment);
            }
        });

        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Only the current tab is reset. Its page goes back to 1 and its rows are cleared,
                // and the adapter is told at once so the list empties before the new reply
                // arrives. The other tab keeps its rows and page.
                if (type == 1) {
                    page1 = 1;
                    mhyList.clear();
                } else if (type == 2) {
                    page2 = 1;
                    mdlList.clear();
                }
                msgAdapter.notifyDataSetChanged();
                sendRequest();
            }
        });

        mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AbPullToRefreshView view) {
                // No reset here: page1 or page2 already points past the last loaded page, so this
                // appends the next one.
                sendRequest();
            }
        });
    }


    private void sendRequest() {
        AbRequestParams ap = new AbRequestParams();
        String url = "GetMyRecvExchangePrice";        //type 1我收到的报价 2我收到的出价
        int page = 1;
        // Each branch sends the page and last total of the current tab; e.g. with type 2 after one
        // load, page is 2 and count is the total from that load.
        if (type == 1) {
            page = page1;
            ap.put("count", String.valueOf(count1));
        } else if (type == 2) {
            page = page2;
            ap.put("count", String.valueOf(count2));
        }
        ap.put("typeno", String.valueOf(type));
        ap.put("page", String.valueOf(page));
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));

        // A reply for a tab no longer shown is dropped, so it never lands in the other tab's list;
        // its own tab asks again when it is shown with an empty list or pulled.
        final int reqType = type;
        new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                // A reply is used only when checkStatus accepts it and the tab has not changed
                // since the request was sent.
                if (checkStatus(msg) && reqType == type) {
                    List<MyDeployInfoEntity> mTempList = new ArrayList<MyDeployInfoEntity>();
                    try {
                        // msg.what is taken as the tab's total and shown in txtCount below.
                        count = msg.what;
                        JSONObject json = (JSONObject) msg.obj;
                        // listitem may arrive as an array or as a single object. optJSONArray
                        // returns null for an object, and the else branch then reads it as one
                        // row; e.g. an array of 3 gives 3 rows, a lone object gives 1.
                        JSONArray listitem = json.optJSONArray("listitem");
                        if (listitem != null) {
                            for (int i = 0; i < listitem.length(); i++) {
                                JSONObject itemObj = listitem.optJSONObject(i);
                                MyDeployInfoEntity te = (MyDeployInfoEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyDeployInfoEntity.class);
                                mTempList.add(te);
                            }
                        } else {
                            JSONObject itemObj = json.optJSONObject("listitem");
                            MyDeployInfoEntity te = (MyDeployInfoEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyDeployInfoEntity.class);
                            mTempList.add(te);
                        }

                        // type equals reqType here because of the check above, so rows, total and
                        // page go to the tab that asked. The page rises only after parsing
                        // succeeds, so a failed reply leaves the same page to be asked for again.
                        if (type == 1) {
                            count1 = count;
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
                        // The adapter keeps the tab's list; nothing of this reply is added.
                        msgAdapter.notifyDataSetChanged();
                    }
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
            case R.id.mysddp:
                // Switching tabs shows the saved total and rows of that tab at once; a request
                // goes out only when the tab has no rows yet, so a tab loaded before is not
                // fetched again.
                type = 1;
                txtEnd.setText("条报价");
                txtCount.setText(String.valueOf(count1));
                msgAdapter.refreshAdapter(mhyList, type);
                if (!ListUtils.isNotEmpty(mhyList))
                    sendRequest();
                // The underline drawable and blue text mark the selected tab, and the other tab
                // loses both.
                mysddp.setCompoundDrawables(null, null, null, drawable);
                myfbdp.setCompoundDrawables(null, null, null, null);
                mysddp.setTextColor(getResources().getColor(R.color.blue));
                myfbdp.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.myfbdp:
                type = 2;
                txtEnd.setText("条出价");
                txtCount.setText(String.valueOf(count2));
                msgAdapter.refreshAdapter(mdlList, type);
                if (!ListUtils.isNotEmpty(mdlList))
                    sendRequest();
                mysddp.setCompoundDrawables(null, null, null, null);
                myfbdp.setCompoundDrawables(null, null, null, drawable);
                mysddp.setTextColor(getResources().getColor(R.color.black));
                myfbdp.setTextColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance so getInstance creates a new fragment after this one is
        // destroyed.
        instance = null;
    }
}
