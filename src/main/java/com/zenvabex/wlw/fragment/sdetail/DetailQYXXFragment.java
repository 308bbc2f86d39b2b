/*
 * Shows one company's detail screen with three panels that radioGroup1 switches between: basic
 * info, trade listings and evaluations. On creation it binds its views, wires its listeners, reads
 * viewmemberno from CacheData and requests the base info. That response fills the text fields and
 * stores memberno and phone, then checks whether the logged-in user already follows that member.
 * The trade and evaluation panels request their data only the first time they are shown while
 * their lists are empty. The right button follows or unfollows the member depending on
 * isAttentUser, and the other buttons dial the phone number or open EvaluateActivity or
 * LoginActivity.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.DianPinAdapter;
import com.zenvabex.wlw.adapter.SearchNewResultAdapter;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDianPinEntity;
import com.zenvabex.wlw.entity.TransportNewEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ListUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业信息-Fragment
 */
public class DetailQYXXFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * One instance is shared through this static field; onDestroy and the back button reset it to
     * null, so the next getInstance call builds a fresh fragment.
     */
    public static DetailQYXXFragment instance;

    /**
     * Lazily creates the shared fragment; repeated calls return the same object until instance is
     * set back to null.
     */
    public static DetailQYXXFragment getInstance() {
        if (instance == null)
            instance = new DetailQYXXFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference after destruction means a later getInstance call does not
        // hand back a fragment whose views are gone.
        instance = null;
    }

    /**
     * These fields are filled by DetailQYXXFragment$$ViewInjector when ButterKnife.inject runs in
     * onCreateView, and they stay null before that.
     */
    @InjectView(R.id.detail_qyxx_item2)
    LinearLayout detail_qyxx_item2;

    @InjectView(R.id.liuyanBtn)
    ImageButton liuyanBtn;
    @InjectView(R.id.avgstarall)
    RatingBar avgstarall;
    @InjectView(R.id.introduce)
    TextView introduce;
    @InjectView(R.id.avgstarallTxt)
    TextView avgstarallTxt;

    @InjectView(R.id.linkman)
    TextView linkman;
    @InjectView(R.id.companytype)
    TextView companytype;

    @InjectView(R.id.evaluateTxt)
    TextView evaluateTxt;
    @InjectView(R.id.iscredit)
    ImageView iscredit;
    @InjectView(R.id.dianpinBtn)
    ImageButton dianpinBtn;
    @InjectView(R.id.regfund)
    TextView regfund;
    @InjectView(R.id.company)
    TextView company;

    @InjectView(R.id.dep)
    TextView dep;
    @InjectView(R.id.avg02)
    TextView avg02;
    @InjectView(R.id.detail_qyxx_item3)
    LinearLayout detail_qyxx_item3;
    @InjectView(R.id.avg01)
    TextView avg01;
    @InjectView(R.id.evaluate_list)
    ListView evaluate_list;
    @InjectView(R.id.avg03)
    TextView avg03;
    @InjectView(R.id.pro2)
    RadioButton pro2;
    @InjectView(R.id.result_list)
    ListView result_list;
    @InjectView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @InjectView(R.id.linkfax)
    TextView linkfax;

    @InjectView(R.id.detail_qyxx_item1)
    LinearLayout detail_qyxx_item1;
    @InjectView(R.id.setuptime)
    TextView setuptime;
    @InjectView(R.id.lianxiBtn)
    ImageButton lianxiBtn;
    @InjectView(R.id.linktel)
    TextView linktel;

    /**
     * Backs result_list in the trade panel; mList only grows, one page at a time, and the panel
     * reloads only while it is empty.
     */
    private SearchNewResultAdapter msgAdapter;
    private List<TransportNewEntity> mList = new ArrayList<TransportNewEntity>();

    /**
     * Backs evaluate_list; mListDianpin is filled once by sendEvaluationRequest when the
     * evaluation panel is first opened with the list still empty.
     */
    private DianPinAdapter dianPinAdapter;
    private List<MyDianPinEntity> mListDianpin = new ArrayList<MyDianPinEntity>();
    /**
     * Written only by the success callback of sendShouCangRequest, from msg.what.
     */
    private int isCollectInfo;

    /**
     * Number used by the dial button; it stays empty until the base-info response arrives, so a
     * tap before then opens the dialer with "tel:" and no number.
     */
    private String phone = "";
    /**
     * Next trade page to request; it starts at 1 and goes up by one after each successful trade
     * response.
     */
    private int page = 1;
    /**
     * Sent as the count parameter of the trade request; it is 0 on the first call and is then
     * replaced by msg.what from each trade response.
     */
    private int count;

    /**
     * Id of the company being viewed, copied from CacheData in initView and sent with the base,
     * trade and evaluation requests.
     */
    private String viewmemberno;
    /**
     * Set from the fragment arguments in initView; the value 2 opens the trade panel first.
     */
    private int action = 1;
    private int isAttentUser;// 是否关注 1：是 0：否
    /**
     * Member number of the viewed company, taken from the base-info response; it is the
     * objmemberno sent by the follow-related requests and is passed to EvaluateActivity.
     */
    private String memberno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and injection come first so every @InjectView field is set before initView
        // uses it.
        body = inflater.inflate(R.layout.detail_qyxx, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must run before sendRequest, because it sets viewmemberno, which the request
        // sends.
        initView();
        sendRequest();
        return body;
    }

    private void initView() {
        // viewmemberno is read once per view creation; later changes to CacheData do not affect a
        // screen that is already open.
        viewmemberno = CacheData.getInstance().infono;
        title.setText("示例平台-企业信息");
        rightBtn.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        radioGroup1.setOnCheckedChangeListener(this);
        liuyanBtn.setOnClickListener(this);
        lianxiBtn.setOnClickListener(this);
        dianpinBtn.setOnClickListener(this);

        // Both adapters wrap the fragment's own lists, and the response handlers append to those
        // lists before calling refreshAdapter.
        dianPinAdapter = new DianPinAdapter(getActivity(), mListDianpin);
        evaluate_list.setAdapter(dianPinAdapter);
        msgAdapter = new SearchNewResultAdapter(getActivity(), mList, 2);
        result_list.setAdapter(msgAdapter);

        // Each tapped trade row opens SearchDetailActivity with type 2 and that row's id and
        // infono, taken by position from mList, which is the list the adapter shows.
        result_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(thisActivity,
                        SearchDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", mList.get(position).id);
                intent.putExtra("infono", mList.get(position).infono);
                startActivity(intent);
            }
        });
        // This must run after the listener is set above. Checking pro2 fires onCheckedChanged,
        // which shows the trade panel and loads its list. getArguments() must return a bundle. A
        // missing "action" reads as 0 and leaves the default tab.
        action = getArguments().getInt("action");
        if (action == 2) {
            pro2.setChecked(true);
        }
    }


    private void sendRequest() {
        // Loads the company's base info. The request carries only viewmemberno, and the handler
        // fills the views in the first panel.
        AbRequestParams ap = new AbRequestParams();
        ap.put("viewmemberno", viewmemberno);

        new HttpUtils(thisActivity).request(DConfig.getUrl("GetCompanyInfoBase"), ap,
                new FHandler() {

                    @Override
                    public void handleMessage(Message msg) {
                        // checkStatus decides whether the response is handled; on failure nothing
                        // is shown and the follow-state check is not sent. The try block catches
                        // any exception thrown while the views are filled.
                        boolean checkStatus = this.checkStatus(msg);
                        try {
                            if (checkStatus) {
                                // listitem is read here as a single object. The optString calls
                                // that follow give "" for missing keys, so an absent field shows
                                // as blank text.
                                JSONObject itemObj = ((JSONObject) msg.obj).optJSONObject("listitem");

                                memberno = itemObj.optString("memberno");

                                setuptime.setText(itemObj.optString("setuptime"));
                                linkfax.setText(itemObj.optString("linkfax"));
                                companytype.setText(itemObj.optString("companytype"));
                                // optInt truncates toward zero, so an average of 4.6 shows as 4
                                // stars.
                                avgstarall.setRating(itemObj.optInt("avgstarall"));

                                regfund.setText(itemObj.optString("regfund"));
                                company.setText(itemObj.optString("company"));
                                introduce.setText(itemObj.optString("introduce"));

                                dep.setText(itemObj.optString("dep"));

                                // The raw linktel is kept for dialing, apart from the text shown
                                // on screen, which may also carry the area in brackets.
                                phone = itemObj.optString("linktel");

                                // When mobarea is non-empty the number is shown as linktel
                                // followed by mobarea in brackets, for example "555" and "X" give
                                // "555(X)"; otherwise only linktel is shown.
                                if (!StringUtils.isEmpty(itemObj.optString("mobarea"))) {
                                    linktel.setText(itemObj
                                            .optString("linktel") + "("
                                            + itemObj.optString("mobarea") + ")");
                                } else {
                                    linktel.setText(itemObj.optString("linktel"));
                                }
                                linkman.setText(itemObj.optString("linkman"));

                                // The credit badge shows only when iscredit equals 1; any other
                                // value, or a missing key (which reads as 0), hides it.
                                if (itemObj.optInt("iscredit") == 1) {
                                    iscredit.setVisibility(View.VISIBLE);
                                } else {
                                    iscredit.setVisibility(View.GONE);
                                }

                                // This is chained here, not called from onCreateView, because the
                                // check sends memberno, which exists only once this response has
                                // been parsed.
                                sendisAttentUserRequest();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * 交易商品
     */
    private void sendTradeRequest() {
        // Fetches the next page of the company's trade listings and appends it to mList, sending
        // page, count and the user's Mob (replaceNULL is applied to it first).
        AbRequestParams ap = new AbRequestParams();
        ap.put("viewmemberno", viewmemberno);
        ap.put("page", String.valueOf(page));
        ap.put("count", String.valueOf(count));
        ap.put("mob",
                StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));

        new HttpUtils(thisActivity).request(DConfig.getUrl("GetCompanyInfoTrade"), ap,
                new FHandler() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        try {
                            if (checkStatus) {
                                // The count returned in msg.what is stored and sent back with the
                                // next page request.
                                count = msg.what;
                                JSONArray itemsArr = ((JSONObject) msg.obj)
                                        .optJSONArray("listitem");
                                // listitem may come back as an array of entries or as one object;
                                // the else branch handles the single-object form by adding exactly
                                // one entity.
                                if (itemsArr != null) {
                                    for (int i = 0; i < itemsArr.length(); i++) {
                                        JSONObject itemObj = itemsArr.optJSONObject(i);
                                        TransportNewEntity entity = (TransportNewEntity) ParseJSONTools
                                                .getInstance()
                                                .fromJsonToJava(
                                                        itemObj,
                                                        TransportNewEntity.class);
                                        mList.add(entity);
                                    }
                                } else {
                                    JSONObject itemObj = ((JSONObject) msg.obj).optJSONObject("listitem");
                                    TransportNewEntity entity = (TransportNewEntity) ParseJSONTools
                                            .getInstance()
                                            .fromJsonToJava(
                                                    itemObj,
                                                    TransportNewEntity.class);
                                    mList.add(entity);
                                }

                                // page advances only after a successful response, so a failed call
                                // asks for the same page again next time.
                                page = page + 1;
                                msgAdapter.refreshAdapter(mList);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * 点评 统计
     */
    private void sendEvaluationRequest_Top() {
        // Fetches the evaluation summary: the overall and three partial averages plus the counts
        // by rating, all shown as text in the third panel.
        AbRequestParams ap = new AbRequestParams();
        ap.put("viewmemberno", viewmemberno);

        new HttpUtils(thisActivity).request(DConfig.getUrl("GetCompanyInfoEvaluation_Top"), ap,
                new FHandler() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        try {
                            if (checkStatus) {
                                JSONObject itemObj = ((JSONObject) msg.obj).optJSONObject("listitem");

                                avgstarallTxt.setText(itemObj.optString("avgstarall"));
                                avg01.setText(itemObj.optString("avg01"));
                                avg02.setText(itemObj.optString("avg02"));
                                avg03.setText(itemObj.optString("avg03"));

                                // Builds one summary line from four counts, for example all 10,
                                // good 7, general 2, bad 1 shows as 全部点评(10)  好评(7)  中评(2)  差评(1).
                                evaluateTxt.setText("全部点评(" + itemObj.optString("allcommentnum") + ")  好评("
                                        + itemObj.optString("commentgoodnum")
                                        + ")  中评("
                                        + itemObj.optString("commentgeneralnum")
                                        + ")  差评("
                                        + itemObj.optString("commentbadnum")
                                        + ")");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * 点评 列表
     */
    private void sendEvaluationRequest() {
        // Fetches the evaluation list with fixed values cmdsel 0, page 1 and count 0, so only this
        // single request fills mListDianpin, and no later page is asked for.
        AbRequestParams ap = new AbRequestParams();
        ap.put("viewmemberno", viewmemberno);
        ap.put("cmdsel", "0");
        ap.put("page", "1");
        ap.put("count", "0");
        ap.put("mob",
                StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));

        new HttpUtils(thisActivity).request(DConfig.getUrl("GetCompanyInfoEvaluation_List"), ap,
                new FHandler() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        try {
                            if (checkStatus) {
                                JSONArray itemsArr = ((JSONObject) msg.obj)
                                        .optJSONArray("listitem");
                                // As with the trade list, an array adds one entity per element and
                                // a single object adds one entity.
                                if (itemsArr != null) {
                                    for (int i = 0; i < itemsArr.length(); i++) {
                                        JSONObject itemObj = itemsArr.optJSONObject(i);
                                        MyDianPinEntity entity = (MyDianPinEntity) ParseJSONTools
                                                .getInstance()
                                                .fromJsonToJava(
                                                        itemObj,
                                                        MyDianPinEntity.class);
                                        mListDianpin.add(entity);
                                    }
                                } else {
                                    JSONObject itemObj = ((JSONObject) msg.obj).optJSONObject("listitem");
                                    MyDianPinEntity entity = (MyDianPinEntity) ParseJSONTools
                                            .getInstance()
                                            .fromJsonToJava(
                                                    itemObj,
                                                    MyDianPinEntity.class);
                                    mListDianpin.add(entity);
                                }

                                // refreshAdapter receives the same list object the adapter was
                                // built with, after the new entries have been appended.
                                dianPinAdapter.refreshAdapter(mListDianpin);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * 收藏
     */
    private void sendShouCangRequest() {
        // Sends the cached id with typeno 4 and the user's name and member number; on success it
        // stores msg.what in isCollectInfo, shows a toast and sets the favor_yes icon on rightBtn.
        AbRequestParams ap = new AbRequestParams();
        ap.put("idno", String.valueOf(CacheData.getInstance().id));
        ap.put("typeno", "4");
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);

        new HttpUtils(thisActivity).request(DConfig.getUrl("CollectInfo"), ap,
                new FHandler2() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        try {
                            if (checkStatus) {
                                isCollectInfo = msg.what;
                                ToastUtil.showShortToast("收藏成功");
                                rightBtn.setBackgroundResource(R.drawable.favor_yes);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * Asks whether the logged-in user already follows memberno. Only success is acted on:
     * isAttentUser becomes 1 and rightBtn shows favor_yes. A failed check leaves both unchanged.
     */
    private void sendisAttentUserRequest() {
        AbRequestParams ap = new AbRequestParams();
        ap.put("objmemberno", String.valueOf(memberno));

        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);

        new HttpUtils(thisActivity).request(DConfig.getUrl("isAttentUser"), ap,
                new FHandler2() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        if (checkStatus) {// 已经关注
                            isAttentUser = 1;
                            rightBtn.setBackgroundResource(R.drawable.favor_yes);
                        }
                    }
                }, null);
    }

    /**
     * 关注
     */
    private void sendAttentUserRequest() {
        // Follows the viewed member, sending memberno as objmemberno together with the current
        // user's id, name, nick, member number and company.
        AbRequestParams ap = new AbRequestParams();
        ap.put("objmemberno", String.valueOf(memberno));
        ap.put("userid", BaseApplication.mInstance.userInfo.id);
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
        ap.put("company", BaseApplication.mInstance.userInfo.Company);

        new HttpUtils(thisActivity).request(DConfig.getUrl("AttentUser"), ap,
                new FHandler2() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        // Unlike the cancel call, a failed follow shows its own toast, and
                        // isAttentUser then stays 0, so the next tap on rightBtn tries to follow
                        // again.
                        if (checkStatus) {
                            try {
                                ToastUtil.showShortToast("关注成功");
                                isAttentUser = 1;
                                rightBtn.setBackgroundResource(R.drawable.favor_yes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showShortToast("关注失败");
                        }
                    }
                }, null);
    }

    /**
     * 取消关注
     */
    private void sendAttentUserCancelRequest() {
        // Unfollows the viewed member. On success isAttentUser goes back to 0 and the icon to
        // favor_no, so the next tap follows again.
        AbRequestParams ap = new AbRequestParams();
        ap.put("objmemberno", String.valueOf(memberno));
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);

        new HttpUtils(thisActivity).request(DConfig.getUrl("CancelAttention"), ap,
                new FHandler2() {

                    @Override
                    public void handleMessage(Message msg) {
                        boolean checkStatus = this.checkStatus(msg);
                        try {
                            if (checkStatus) {
                                ToastUtil.showShortToast("取消关注");
                                isAttentUser = 0;
                                rightBtn.setBackgroundResource(R.drawable.favor_no);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
    }

    /**
     * One listener serves every button. The login check uses the is_login flag in SharePUtil, read
     * with false as the default, so a missing flag counts as logged out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lianxiBtn:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.liuyanBtn:
                // Leaving a message needs a login; without it the user is sent to LoginActivity
                // with type 1, and EvaluateActivity is not opened.
                if (!SharePUtil.get("is_login", false)) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    intent = new Intent(thisActivity, EvaluateActivity.class);
                    intent.putExtra("introduce", company.getText().toString());
                    intent.putExtra("infoid", memberno);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.dianpinBtn:
                // The evaluation button opens EvaluateActivity with type 1 and does not check the
                // login flag first; liuyanBtn opens it with type 3 and different extras.
                intent = new Intent(thisActivity, EvaluateActivity.class);
                intent.putExtra("company", company.getText().toString());
                intent.putExtra("memberno", memberno);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rightBtn:
                if (!SharePUtil.get("is_login", false)) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // isAttentUser starts at 0 and becomes 1 only after a successful check or
                    // follow, so the button follows when the state is 0 and unfollows otherwise.
                    if (isAttentUser == 0) {
                        sendAttentUserRequest();
                    } else {
                        sendAttentUserCancelRequest();
                    }
                }
                break;
            case R.id.back_btn:
                // The shared instance is cleared here as well as in onDestroy, so getInstance
                // builds a new fragment even before destruction finishes.
                getActivity().finish();
                instance = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The handler reads the checked button from radioGroup1 and body rather than from
        // checkedId; the result is the same while this group is the only one wired to it.
        int radioButtonId = radioGroup1.getCheckedRadioButtonId();
        RadioButton rb = body.findViewById(radioButtonId);
        switch (rb.getId()) {
            case R.id.pro1:
                detail_qyxx_item1.setVisibility(View.VISIBLE);
                detail_qyxx_item2.setVisibility(View.GONE);
                detail_qyxx_item3.setVisibility(View.GONE);
                break;
            case R.id.pro2:
                detail_qyxx_item1.setVisibility(View.GONE);
                detail_qyxx_item2.setVisibility(View.VISIBLE);
                detail_qyxx_item3.setVisibility(View.GONE);
                // The trade request is sent only while mList is empty, so switching back to this
                // panel keeps the rows already loaded and does not repeat the request.
                if (!ListUtils.isNotEmpty(mList)) {
                    sendTradeRequest();
                }
                break;
            case R.id.pro3:
                detail_qyxx_item1.setVisibility(View.GONE);
                detail_qyxx_item2.setVisibility(View.GONE);
                detail_qyxx_item3.setVisibility(View.VISIBLE);
                // Both evaluation requests go out together the first time, and neither goes out
                // again once mListDianpin has entries; the summary is therefore not refreshed when
                // the panel is reopened.
                if (!ListUtils.isNotEmpty(mListDianpin)) {
                    sendEvaluationRequest_Top();
                    sendEvaluationRequest();
                }
                break;
        }
    }

}
