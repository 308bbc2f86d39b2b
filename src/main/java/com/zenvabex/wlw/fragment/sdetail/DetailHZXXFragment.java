/*
 * Shows one detail record fetched from the server and lets the user favourite it, follow the
 * member behind it, dial its phone number, or open ExChangePriceActivity or ComplaintActivity with
 * it. onCreateView binds the views, wires the click listener and starts the detail request. The
 * response fills the views and stores detailEntity together with the isCollectInfo and
 * isAttentUser flags. onClick reads those flags to choose between adding and cancelling, and each
 * add or cancel response flips the flag and its icon so the next click goes the other way. Actions
 * that need the record wait for detailEntity, and most buttons first send a logged-out user to
 * LoginActivity.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.ComplaintActivity;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import org.json.JSONObject;

public class DetailHZXXFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds one shared instance: getInstance creates it on first call and returns that same object
     * until onDestroy clears it, after which the next call builds a new fragment.
     */
    public static DetailHZXXFragment instance;

    public static DetailHZXXFragment getInstance() {
        if (instance == null) {
            instance = new DetailHZXXFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops getInstance from handing out a destroyed fragment.
        instance = null;
    }

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and are null before that call,
     * so initView and every response handler rely on running after it.
     */
    @InjectView(R.id.dep)
    TextView dep;

    @InjectView(R.id.yxdate)
    TextView yxdate;

    @InjectView(R.id.linkman)
    TextView linkman;

    @InjectView(R.id.spread_content)
    TextView spread_content;

    @InjectView(R.id.inpttime)
    TextView inpttime;

    @InjectView(R.id.islong)
    ImageView islong;

    @InjectView(R.id.detail_common_ad)
    LinearLayout detail_common_ad;

    @InjectView(R.id.tousuBtn)
    ImageButton tousuBtn;

    @InjectView(R.id.infocontent)
    TextView infocontent;

    @InjectView(R.id.infotitle)
    TextView infotitle;

    @InjectView(R.id.shoucangBtn)
    TextView shoucangBtn;

    @InjectView(R.id.linktel)
    TextView linktel;

    @InjectView(R.id.lianxiBtn)
    ImageButton lianxiBtn;

    @InjectView(R.id.spread_title)
    TextView spread_title;

    @InjectView(R.id.spread_linktel)
    TextView spread_linktel;

    @InjectView(R.id.baojiaBtn)
    ImageButton baojiaBtn;

    @InjectView(R.id.guanzhuBtn)
    TextView guanzhuBtn;

    @InjectView(R.id.iscredit)
    ImageView iscredit;

    @InjectView(R.id.infotype)
    TextView infotype;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // body must be assigned before inject, which looks the ids up inside it. The inherited
        // title, rightBtn and back_btn are used only in initView, after super.onCreateView has
        // run.
        body = inflater.inflate(R.layout.detail_hzxx, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        // The request is started on every view creation, so recreating the view fetches the record
        // again and resets both flags from the response.
        sendRequest();
        return body;
    }

    private void initView() {
        title.setText("56135物流信息交易-合作信息");
        rightBtn.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.VISIBLE);
        // One listener, this fragment, serves all seven clickable views, and onClick tells them
        // apart by id.
        back_btn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        shoucangBtn.setOnClickListener(this);
        guanzhuBtn.setOnClickListener(this);
        lianxiBtn.setOnClickListener(this);
        baojiaBtn.setOnClickListener(this);
        tousuBtn.setOnClickListener(this);
    }

    private void sendRequest() {
        AbRequestParams ap = new AbRequestParams();
        ap.put("infono", CacheData.getInstance().infono);
        ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        // The handler receives the response as a Message whose obj is cast to the JSON object
        // holding listitem.
        new HttpUtils(thisActivity).request(DConfig.getUrl("GetBusinessInfo"), ap, new FHandler() {
            public void handleMessage(Message msg) {
                // When checkStatus is false nothing is shown and detailEntity keeps its previous
                // value, null on the first load, so the buttons that need the record do nothing.
                boolean checkStatus = checkStatus(msg);
                try {
                    if (checkStatus) {
                        JSONObject listitem = ((JSONObject) msg.obj).optJSONObject("listitem");
                        // detailEntity is assigned before any view is filled, so a later exception
                        // in this try still leaves the record available to onClick.
                        detailEntity = (DetailEntity) ParseJSONTools.getInstance().fromJsonToJava(listitem, DetailEntity.class);
                        // startdate and linktel are overwritten from the yxdate and lintel keys
                        // after parsing, so the entity passed to other screens and to the dialer
                        // carries these values rather than whatever the parser mapped.
                        detailEntity.startdate = listitem.optString("yxdate");

                        infotitle.setText(listitem.optString("infotitle"));
                        infocontent.setText(listitem.optString("infocontent"));
                        inpttime.setText(listitem.optString("inpttime"));
                        detailEntity.linktel = listitem.optString("lintel");
                        // The area text is appended only when it is non-empty: lintel 123 with
                        // mobarea X shows 123(X), and with an empty mobarea it shows just 123.
                        if (!StringUtils.isEmpty(listitem.optString("mobarea"))) {
                            linktel.setText(listitem.optString("lintel") + "(" + listitem.optString("mobarea") + ")");
                        } else {
                            linktel.setText(listitem.optString("lintel"));
                        }
                        linkman.setText(listitem.optString("linkman"));
                        infotype.setText(listitem.optString("infotype"));
                        dep.setText(listitem.optString("dep"));
                        /**
                         * 1:显示认证图标，其他:隐藏
                         */
                        int creditFlag = listitem.optInt("iscredit");
                        // optInt returns 0 for a missing or non-numeric value, so such a response
                        // also hides the icon.
                        if (creditFlag == 1) {
                            iscredit.setVisibility(View.VISIBLE);
                        } else {
                            iscredit.setVisibility(View.GONE);
                        }

                        /**
                         * 广告词
                         */
                        detail_common_ad.setVisibility(View.VISIBLE);
                        spread_title.setText(listitem.optString("spread_title"));
                        spread_content.setText(listitem.optString("spread_content"));
                        // The label prefix is shown even when spread_linktel is empty.
                        spread_linktel.setText("电话：" + listitem.optString("spread_linktel"));

                        int isalways = listitem.optInt("isalways");
                        // When isalways is 1 the yxdate view is left unchanged and keeps the text
                        // it already had. Any other value, including a missing key, shows the
                        // other icon and sets the yxdate text.
                        if (isalways == 1) {
                            islong.setBackgroundResource(R.drawable.hy_d_gou);
                        } else {
                            islong.setBackgroundResource(R.drawable.hy_d_gou_n);
                            yxdate.setText(listitem.optString("yxdate"));
                        }

                        /**
                         * 收藏
                         */
                        isCollectInfo = listitem.optInt("isCollectInfo");
                        // isCollectInfo keeps the server value, not only 0 or 1. Any nonzero value
                        // marks the record as favourited and is later sent back as colid to
                        // cancel.
                        if (isCollectInfo == 0) {
                            rightBtn.setBackgroundResource(R.drawable.favor_no);
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_shoucang);
                            // setCompoundDrawables uses the bounds already set on the drawable, so
                            // each icon is first sized to its minimum width and height. The same
                            // step recurs in every handler below.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            rightBtn.setBackgroundResource(R.drawable.favor_yes);
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_shoucang_yes);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                        }

                        /**
                         * 关注
                         */
                        isAttentUser = listitem.optInt("isAttentUser");
                        // Any nonzero isAttentUser counts as followed, matching onClick, which
                        // also tests only against 0.
                        if (isAttentUser == 0) {
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu_yes);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        }
                    }

                } catch (Exception e) {
                    // Failures are only printed. The views filled before the exception keep their
                    // new content, and the rest keep their previous content.
                    e.printStackTrace();
                }
            }
        }, null);

    }

    /**
     * 关注
     */
    private void sendAttentUserRequest() {
        // With no loaded record the click is ignored without a message, unlike the cancel path
        // below, which shows one.
        if (detailEntity != null) {
            AbRequestParams ap = new AbRequestParams();
            ap.put("objmemberno", detailEntity.userno);
            ap.put("userid", BaseApplication.mInstance.userInfo.id);
            ap.put("username", BaseApplication.mInstance.userInfo.UserName);
            ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
            ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
            ap.put("company", BaseApplication.mInstance.userInfo.Company);
            new HttpUtils(thisActivity).request(DConfig.getUrl("AttentUser"), ap, new FHandler2() {
                public void handleMessage(Message msg) {
                    boolean checkStatus = checkStatus(msg);
                    if (checkStatus) {
                        try {
                            ToastUtil.showShortToast("关注成功");
                            // Setting the flag to 1 makes the next guanzhuBtn click take the
                            // cancel path.
                            isAttentUser = 1;
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu_yes);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, null);
        }

    }

    /**
     * 取消关注
     */
    private void sendAttentUserCancelRequest() {
        // Cancelling also needs a non-empty userno, because it is the only value identifying the
        // followed member. Otherwise a message is shown and no request is sent.
        if (detailEntity != null && !StringUtils.isEmpty(detailEntity.userno)) {
            AbRequestParams ap = new AbRequestParams();
            ap.put("objmemberno", detailEntity.userno);
            ap.put("username", BaseApplication.mInstance.userInfo.UserName);
            ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
            new HttpUtils(thisActivity).request(DConfig.getUrl("CancelAttention"), ap, new FHandler2() {
                public void handleMessage(Message msg) {
                    boolean checkStatus = checkStatus(msg);
                    if (checkStatus) {
                        try {
                            ToastUtil.showShortToast("取消关注");
                            // Resetting to 0 sends the next guanzhuBtn click back to
                            // sendAttentUserRequest.
                            isAttentUser = 0;
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, null);
        } else {
            ToastUtil.showShortToast("该客户暂时无法关注");
        }
    }

    /**
     * 收藏
     */
    private void sendShouCangRequest() {
        AbRequestParams ap = new AbRequestParams();
        // The record is identified here by CacheData's id, while the detail request used infono.
        // The two values are read from CacheData separately.
        ap.put("idno", String.valueOf(CacheData.getInstance().id));
        ap.put("typeno", "106");
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
        new HttpUtils(thisActivity).request(DConfig.getUrl("CollectInfo"), ap, new FHandler2() {
            public void handleMessage(Message msg) {
                boolean checkStatus = checkStatus(msg);
                if (checkStatus) {
                    try {
                        // The response message code becomes the stored favourite value, which
                        // sendShouCangCancelRequest later sends as colid. If that code is 0, the
                        // next click sends another favourite request instead of a cancel.
                        isCollectInfo = msg.what;
                        ToastUtil.showShortToast("收藏成功");
                        rightBtn.setBackgroundResource(R.drawable.favor_yes);
                        Drawable drawable = getResources().getDrawable(R.drawable.hy_d_shoucang_yes);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, null);
    }

    /**
     * 取消收藏
     */
    private void sendShouCangCancelRequest() {
        AbRequestParams ap = new AbRequestParams();
        // colid is the stored favourite value as text, so 57 becomes "57". The value comes either
        // from the detail response or from the favourite response.
        ap.put("colid", String.valueOf(isCollectInfo));
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
        new HttpUtils(thisActivity).request(DConfig.getUrl("CancelCollectInfo"), ap, new FHandler2() {
            public void handleMessage(Message msg) {
                boolean checkStatus = checkStatus(msg);
                if (checkStatus) {
                    try {
                        // After success the flag returns to 0, so the next click favourites the
                        // record again.
                        isCollectInfo = 0;
                        ToastUtil.showShortToast("成功取消收藏");
                        rightBtn.setBackgroundResource(R.drawable.favor_no);
                        Drawable drawable = getResources().getDrawable(R.drawable.hy_d_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

    /**
     * The login state is read from SharePUtil's is_login entry, which defaults to false when
     * absent. A logged-out user is sent to LoginActivity with type 1 instead of the action being
     * performed.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            // rightBtn and shoucangBtn run the same branch, so both toggle the one isCollectInfo
            // flag, and each response updates both of their icons.
            case R.id.rightBtn: {
                boolean isLogin = SharePUtil.get("is_login", false);
                if (!isLogin) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    if (isCollectInfo == 0) {
                        sendShouCangRequest();
                    } else {
                        sendShouCangCancelRequest();
                    }
                }
            }
            break;
            case R.id.shoucangBtn: {
                boolean isLogin = SharePUtil.get("is_login", false);
                if (!isLogin) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    if (isCollectInfo == 0) {
                        sendShouCangRequest();
                    } else {
                        sendShouCangCancelRequest();
                    }
                }
            }
            break;
            case R.id.guanzhuBtn: {
                boolean isLogin = SharePUtil.get("is_login", false);
                if (!isLogin) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // The choice follows isAttentUser as last set by the detail response or by the
                    // latest follow or cancel response.
                    if (isAttentUser == 0) {
                        sendAttentUserRequest();
                    } else {
                        sendAttentUserCancelRequest();
                    }
                }
            }
            break;
            // Dialing needs no login, only a loaded record.
            case R.id.lianxiBtn:
                // 详情尚未加载时没有电话号码
                if (detailEntity == null) {
                    break;
                }
                intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);     //调用电话拨号器
                // The number is detailEntity.linktel as overwritten from the lintel key, without
                // the mobarea suffix shown in the linktel view. ACTION_DIAL only fills in the
                // number and does not place the call.
                intent.setData(Uri.parse("tel:" + detailEntity.linktel));
                startActivity(intent);
                break;
            case R.id.baojiaBtn: {
                boolean isLogin = SharePUtil.get("is_login", false);
                if (!isLogin) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (detailEntity != null) {
                    // Nothing opens until the detail request has succeeded.
                    intent = new Intent(thisActivity, ExChangePriceActivity.class);
                    // type 4 and the whole record go to the next screen, so it receives the
                    // startdate and linktel values set in sendRequest.
                    intent.putExtra("type", 4);
                    intent.putExtra("detailEntity", detailEntity);
                    startActivity(intent);
                }
            }
            break;
            case R.id.tousuBtn: {
                boolean isLogin = SharePUtil.get("is_login", false);
                if (!isLogin) {
                    intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (detailEntity != null) {
                    intent = new Intent(thisActivity, ComplaintActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("detailEntity", detailEntity);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    /** 关注用户标记,已关注1，未关注0 */
    private int isAttentUser;
    /** 收藏表示 0未收藏，>0已收藏的表示值 */
    private int isCollectInfo;

    /**
     * Null until the first successful detail response. lianxiBtn, baojiaBtn, tousuBtn and both
     * follow requests check it before use.
     */
    private DetailEntity detailEntity;

}
