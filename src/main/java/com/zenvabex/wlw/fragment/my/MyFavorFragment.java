/*
 * Shows the current member's collected entries in five tabs: cargo, transport, port line, business
 * and information. Each tab keeps its own list, stored total and next page number. The type field
 * picks the active tab, and onClick switches it and rebinds the single adapter to that tab's list.
 * sendRequest fetches the active tab's next page, and its reply handler appends the items and
 * advances that tab's page. Pull-down resets the active tab to page 1 before fetching, and pull-up
 * fetches the next page. Tapping an item opens SearchDetailActivity, and the adapter's callback
 * lowers the active tab's shown total.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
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
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.MyFavorAdapter;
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

public class MyFavorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by getInstance; onDestroy sets it back to null.
     */
    public static MyFavorFragment instance;//静态的实例

    @InjectView(R.id.nearhyTxt)
    TextView nearhyTxt;
    @InjectView(R.id.nearzixunTxt)
    TextView nearzixunTxt;
    @InjectView(R.id.txtCount)
    TextView txtCount;
    @InjectView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;
    /**
     * One adapter serves every tab. refreshAdapter swaps in the active tab's list and type, so
     * list positions index the current type's list.
     */
    private MyFavorAdapter msgAdapter;
    @InjectView(R.id.mywlq_list)
    ListView mywlq_list;

    @InjectView(R.id.neardlTxt)
    TextView neardlTxt;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.nearzxTxt)
    TextView nearzxTxt;
    @InjectView(R.id.nearhzjhTxt)
    TextView nearhzjhTxt;
    /**
     * Underline shown below the selected tab label; its bounds are set in initView because
     * setCompoundDrawables sizes the drawable by its own bounds.
     */
    private Drawable drawable;

    /**
     * Stored items per tab: types 1, 2, 3, 4 and 6 map to these five lists in order. Switching
     * tabs keeps each list, so pages already loaded stay available.
     */
    private List<MyDeployInfoEntity> mhyList = new ArrayList<MyDeployInfoEntity>();
    private List<MyDeployInfoEntity> mdlList = new ArrayList<MyDeployInfoEntity>();
    private List<MyDeployInfoEntity> mzxList = new ArrayList<MyDeployInfoEntity>();
    private List<MyDeployInfoEntity> mhzjhList = new ArrayList<MyDeployInfoEntity>();
    private List<MyDeployInfoEntity> mhzixunList = new ArrayList<MyDeployInfoEntity>();
    /**
     * Active tab: 1 to 4 for the first four tabs and 6 for the information tab, which every type
     * test reaches through its final else. It starts at 1, so the first request loads the first
     * tab.
     */
    private int type = 1;
    /**
     * Total from the latest accepted reply, copied into the active tab's own count.
     */
    private int count;
    /**
     * Per-tab totals for types 1, 2, 3, 4 and 6. Each is shown in txtCount, sent back as the count
     * request parameter and lowered by the adapter callback.
     */
    private int count1;
    private int count2;
    private int count3;
    private int count4;
    private int count5;
    /**
     * Next page to request per tab. It starts at 1 and rises by one after each accepted reply,
     * even one with no items. Pull-down sets it back to 1.
     */
    private int page1 = 1;
    private int page2 = 1;
    private int page3 = 1;
    private int page4 = 1;
    private int page5 = 1;

    /**
     * Creates the shared instance on first call and returns that same object until onDestroy
     * clears it.
     */
    public static MyFavorFragment getInstance() {
        if (instance == null) {
            instance = new MyFavorFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and injected before initView, which uses the injected
        // fields. The first sendRequest then loads page 1 of tab 1.
        body = inflater.inflate(R.layout.my_favor, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        sendRequest();
        return body;
    }

    private void initView() {
        // title and back_btn come from BaseFragment; back_btn is routed to onClick, where it
        // finishes the activity.
        title.setText("56135物流信息交易-我收藏的信息");
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        nearhzjhTxt.setOnClickListener(this);
        nearhyTxt.setOnClickListener(this);
        nearzxTxt.setOnClickListener(this);
        neardlTxt.setOnClickListener(this);
        nearzixunTxt.setOnClickListener(this);
        drawable = this.getResources().getDrawable(R.drawable.hy_near_line);
        // The bounds come from the drawable's minimum size, so a 40 by 4 line gets bounds 0, 0,
        // 40, 4.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // The adapter starts on mhyList to match the initial type 1.
        msgAdapter = new MyFavorAdapter(getActivity(), mhyList);
        mywlq_list.setAdapter(msgAdapter);
        msgAdapter.setOnPlayListener(new MyFavorAdapter.OnPlayListener() {
            @Override
            public void onPlayClick(int type) {
                if (type == 1) {
                    count1 = count1 - 1;
                    txtCount.setText(String.valueOf(count1));
                } else if (type == 2) {
                    count2 = count2 - 1;
                    txtCount.setText(String.valueOf(count2));
                } else if (type == 3) {
                    count3 = count3 - 1;
                    txtCount.setText(String.valueOf(count3));
                } else if (type == 4) {
                    count4 = count4 - 1;
                    txtCount.setText(String.valueOf(count4));
                } else {
                    count5 = count5 - 1;
                    txtCount.setText(String.valueOf(count5));
                }
            }
        });
        mywlq_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MyDeployInfoEntity entity;
                // position indexes the list currently bound to the adapter, which is the list for
                // the field type. The detail screen receives the item's id, infono and that type.
                if (type == 1) {
                    entity = mhyList.get(position);
                } else if (type == 2) {
                    entity = mdlList.get(position);
                } else if (type == 3) {
                    entity = mzxList.get(position);
                } else if (type == 4) {
                    entity = mhzjhList.get(position);
                } else {
                    entity = mhzixunList.get(position);
                }
                Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
                intent.putExtra("id", entity.id);
                intent.putExtra("infono", entity.infono);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Pull-down restarts the active tab. Its page returns to 1, and its list is
                // emptied and redrawn before page 1 is fetched, so the reply does not append to
                // old items.
                if (type == 1) {
                    page1 = 1;
                    mhyList.clear();
                } else if (type == 2) {
                    page2 = 1;
                    mdlList.clear();
                } else if (type == 3) {
                    page3 = 1;
                    mzxList.clear();
                } else if (type == 4) {
                    page4 = 1;
                    mhzjhList.clear();
                } else {
                    page5 = 1;
                    mhzixunList.clear();
                }
                msgAdapter.notifyDataSetChanged();
                sendRequest();
            }
        });
        mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(AbPullToRefreshView view) {
                // Pull-up fetches the stored page, which already points past the last accepted
                // page. For example, after pages 1 and 2 have arrived, page1 is 3.
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        // Builds the request for the active tab from its endpoint name, its page and its stored
        // count; type 6 takes the final else.
        AbRequestParams ap = new AbRequestParams();
        String url;
        int page;
        if (type == 1) {
            url = "GetMyCollectCargoInfo";
            page = page1;
            ap.put("count", String.valueOf(count1));
        } else if (type == 2) {
            url = "GetMyCollectTransInfo";
            page = page2;
            ap.put("count", String.valueOf(count2));
        } else if (type == 3) {
            url = "GetMyCollectPortLine";
            page = page3;
            ap.put("count", String.valueOf(count3));
        } else if (type == 4) {
            url = "GetMyCollectBusinessInfo";
            page = page4;
            ap.put("count", String.valueOf(count4));
        } else {
            ap.put("count", String.valueOf(count5));
            url = "GetMyCollectInformation";
            page = page5;
        }
        ap.put("page", String.valueOf(page));
        // memberno is the current user's MemberNo, passed through StringUtils.replaceNULL.
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        HttpUtils httpUtils = new HttpUtils(thisActivity);
        // A reply for a tab no longer shown is dropped, so it never lands in another tab's list;
        // its own tab asks again when it is shown with an empty list or pulled.
        final int reqType = type;
        httpUtils.request(DConfig.getUrl(url), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (!checkStatus(msg) || reqType != type) {
                    return;
                }
                List<MyDeployInfoEntity> mTempList = new ArrayList<MyDeployInfoEntity>();
                try {
                    // The reply's total arrives in msg.what, and the page's JSON object arrives in
                    // msg.obj.
                    count = msg.what;
                    JSONObject json = (JSONObject) msg.obj;
                    // "listitem" may come as an array or as a single object. A single object
                    // becomes a one-item list, and a page without one an empty list.
                    JSONArray listitem = json.optJSONArray("listitem");
                    if (listitem != null) {
                        for (int i = 0; i < listitem.length(); i++) {
                            JSONObject itemObj = listitem.optJSONObject(i);
                            MyDeployInfoEntity te = (MyDeployInfoEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyDeployInfoEntity.class);
                            mTempList.add(te);
                        }
                    } else {
                        JSONObject itemObj = json.optJSONObject("listitem");
                        if (itemObj != null) {
                            MyDeployInfoEntity te = (MyDeployInfoEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyDeployInfoEntity.class);
                            mTempList.add(te);
                        }
                    }
                    // type is still the tab that asked.
                    if (type == 1) {
                        // Each branch stores the total, advances the page, appends the new items
                        // and rebinds the adapter. For example, page1 at 1 with a 10-item reply
                        // becomes 2, and mhyList grows by 10.
                        count1 = count;
                        page1++;
                        mhyList.addAll(mTempList);
                        msgAdapter.refreshAdapter(mhyList, type);
                    } else if (type == 2) {
                        count2 = count;
                        page2++;
                        mdlList.addAll(mTempList);
                        msgAdapter.refreshAdapter(mdlList, type);
                    } else if (type == 3) {
                        count3 = count;
                        page3++;
                        mzxList.addAll(mTempList);
                        msgAdapter.refreshAdapter(mzxList, type);
                    } else if (type == 4) {
                        count4 = count;
                        page4++;
                        mhzjhList.addAll(mTempList);
                        msgAdapter.refreshAdapter(mhzjhList, type);
                    } else {
                        count5 = count;
                        page5++;
                        mhzixunList.addAll(mTempList);
                        msgAdapter.refreshAdapter(mhzixunList, type);
                    }
                    // Shows the reply's total, which now also equals the active tab's stored
                    // count.
                    txtCount.setText(String.valueOf(count));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing throws before the tab branch, the stored list and page stay
                    // unchanged, and the adapter keeps showing the tab's list.
                    msgAdapter.notifyDataSetChanged();
                }
            }
        }, mPullRefreshView);

    }

    @Override
    public void onClick(View v) {
        // Each tab case sets type, shows that tab's stored count and label, and rebinds the
        // adapter. It then underlines the chosen label and colors it blue, while the other four
        // labels lose their drawable and turn black.
        switch (v.getId()) {
            case R.id.nearhyTxt:
                type = 1;
                txtCount.setText(String.valueOf(count1));
                txtTitle.setText("条货源信息");
                msgAdapter.refreshAdapter(mhyList, type);
                // The tab fetches only when ListUtils reports its list empty. A tab that is
                // already loaded keeps its items and page without a new request.
                if (!ListUtils.isNotEmpty(mhyList)) {
                    sendRequest();
                }
                nearhyTxt.setCompoundDrawables(null, null, null, drawable);
                neardlTxt.setCompoundDrawables(null, null, null, null);
                nearzxTxt.setCompoundDrawables(null, null, null, null);
                nearhzjhTxt.setCompoundDrawables(null, null, null, null);
                nearhyTxt.setTextColor(getResources().getColor(R.color.blue));
                neardlTxt.setTextColor(getResources().getColor(R.color.black));
                nearzxTxt.setTextColor(getResources().getColor(R.color.black));
                nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
                nearzixunTxt.setCompoundDrawables(null, null, null, null);
                nearzixunTxt.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.neardlTxt:
                type = 2;
                txtCount.setText(String.valueOf(count2));
                txtTitle.setText("条运力信息");
                msgAdapter.refreshAdapter(mdlList, type);
                if (!ListUtils.isNotEmpty(mdlList)) {
                    sendRequest();
                }
                nearhyTxt.setCompoundDrawables(null, null, null, null);
                neardlTxt.setCompoundDrawables(null, null, null, drawable);
                nearzxTxt.setCompoundDrawables(null, null, null, null);
                nearhzjhTxt.setCompoundDrawables(null, null, null, null);
                nearhyTxt.setTextColor(getResources().getColor(R.color.black));
                neardlTxt.setTextColor(getResources().getColor(R.color.blue));
                nearzxTxt.setTextColor(getResources().getColor(R.color.black));
                nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
                nearzixunTxt.setCompoundDrawables(null, null, null, null);
                nearzixunTxt.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.nearzxTxt:
                type = 3;
                txtCount.setText(String.valueOf(count3));
                txtTitle.setText("条专线信息");
                msgAdapter.refreshAdapter(mzxList, type);
                if (!ListUtils.isNotEmpty(mzxList)) {
                    sendRequest();
                }
                nearhyTxt.setCompoundDrawables(null, null, null, null);
                neardlTxt.setCompoundDrawables(null, null, null, null);
                nearzxTxt.setCompoundDrawables(null, null, null, drawable);
                nearhzjhTxt.setCompoundDrawables(null, null, null, null);
                nearhyTxt.setTextColor(getResources().getColor(R.color.black));
                neardlTxt.setTextColor(getResources().getColor(R.color.black));
                nearzxTxt.setTextColor(getResources().getColor(R.color.blue));
                nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
                nearzixunTxt.setCompoundDrawables(null, null, null, null);
                nearzixunTxt.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.nearhzjhTxt:
                type = 4;
                txtCount.setText(String.valueOf(count4));
                txtTitle.setText("条合作机会信息");
                msgAdapter.refreshAdapter(mhzjhList, type);
                if (!ListUtils.isNotEmpty(mhzjhList)) {
                    sendRequest();
                }
                nearhyTxt.setCompoundDrawables(null, null, null, null);
                neardlTxt.setCompoundDrawables(null, null, null, null);
                nearzxTxt.setCompoundDrawables(null, null, null, null);
                nearhzjhTxt.setCompoundDrawables(null, null, null, drawable);
                nearhyTxt.setTextColor(getResources().getColor(R.color.black));
                neardlTxt.setTextColor(getResources().getColor(R.color.black));
                nearzxTxt.setTextColor(getResources().getColor(R.color.black));
                nearhzjhTxt.setTextColor(getResources().getColor(R.color.blue));
                nearzixunTxt.setCompoundDrawables(null, null, null, null);
                nearzixunTxt.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.nearzixunTxt:
                // The information tab uses type 6, not 5. Every type test handles it in the final
                // else, so it works with count5, page5 and mhzixunList.
                type = 6;
                txtCount.setText(String.valueOf(count5));
                txtTitle.setText("条资讯信息");
                msgAdapter.refreshAdapter(mhzixunList, type);
                if (!ListUtils.isNotEmpty(mhzixunList)) {
                    sendRequest();
                }
                nearhyTxt.setCompoundDrawables(null, null, null, null);
                neardlTxt.setCompoundDrawables(null, null, null, null);
                nearzxTxt.setCompoundDrawables(null, null, null, null);
                nearhzjhTxt.setCompoundDrawables(null, null, null, null);
                nearhyTxt.setTextColor(getResources().getColor(R.color.black));
                neardlTxt.setTextColor(getResources().getColor(R.color.black));
                nearzxTxt.setTextColor(getResources().getColor(R.color.black));
                nearhzjhTxt.setTextColor(getResources().getColor(R.color.black));
                nearzixunTxt.setCompoundDrawables(null, null, null, drawable);
                nearzixunTxt.setTextColor(getResources().getColor(R.color.blue));
                break;
            case R.id.back_btn:
                // Back closes the hosting activity.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance, so the next getInstance call builds a new fragment instead
        // of returning this destroyed one.
        instance = null;
    }
}
