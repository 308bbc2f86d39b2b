/*
 * Shows one listing passed in through the fragment arguments and lets the user either dial the
 * listing's contact number or post an offer text with their own contact details. onCreateView
 * inflates and injects the views, then initView wires the click listeners and initData fills the
 * fields and picks labels and button images by the type number. Tapping surePriceBtn runs
 * sendAddExchangePriceRequest, which posts through HttpUtils; when FHandler.checkStatus accepts
 * the reply, it shows a toast and closes the host activity.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

public class ExChangeFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.xinxicontent)
    EditText xinxicontent;

    @InjectView(R.id.displayContent)
    TextView displayContent;

    @InjectView(R.id.typeTitle)
    TextView typeTitle;

    @InjectView(R.id.depLineDes)
    ImageView depLineDes;

    @InjectView(R.id.des)
    TextView des;

    @InjectView(R.id.callChezhu)
    ImageButton callChezhu;
    @InjectView(R.id.chezhu)
    EditText chezhu;
    @InjectView(R.id.dep)
    TextView dep;
    @InjectView(R.id.lianxifangshi)
    EditText lianxifangshi;
    @InjectView(R.id.surePriceBtn)
    ImageButton surePriceBtn;

    /**
     * Listing read from the "detailEntity" argument; initData reads its fields straight away, so
     * the argument is required.
     */
    private DetailEntity detailEntity;
    /**
     * Type number from the "type" argument; it chooses the labels in initData and is posted as
     * typeno with the offer.
     */
    private int typeno;
    /**
     * Number handed to the dialer, taken from the listing's linktel in initData.
     */
    private String phone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // body is inflated and injected before super.onCreateView is called, and initView and
        // initData run after it because they use the inherited back_btn, rightTxt and title.
        body = inflater.inflate(R.layout.ex_change_price, container, false);
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);

        initView();
        initData();

        return body;
    }

    private void initView() {
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        rightTxt.setOnClickListener(this);

        callChezhu.setOnClickListener(this);
        surePriceBtn.setOnClickListener(this);
    }

    private void initData() {
        // getArguments() must be non-null here; a missing "type" key reads as 0 and lands in the
        // default branch.
        Bundle bundle = getArguments();
        typeno = bundle.getInt("type");
        detailEntity = (DetailEntity) bundle.getSerializable("detailEntity");
        phone = detailEntity.linktel;
        dep.setText(detailEntity.dep);
        des.setText(detailEntity.des);
        displayContent.setText(detailEntity.infotitle);
        // Both contact fields start from the logged-in profile but stay editable; the edited text
        // is what gets sent as linkman and linktel.
        lianxifangshi.setText(StringUtils
                .replaceNULL(BaseApplication.mInstance.userInfo.Mob));
        chezhu.setText(StringUtils
                .replaceNULL(BaseApplication.mInstance.userInfo.Name));
        // Each case sets the title, right-hand label, type label and both button images, and
        // appends a type word to des; for example typeno 2 with des "A" shows "A的运力". Any other
        // value, 0 included, hides depLineDes, moves infotitle into dep and blanks des.
        switch (typeno) {
        case 1: // 我要报价
            title.setText("56135物流信息交易-我要报价");
            rightTxt.setText("我的报价");
            des.setText(detailEntity.des + "的货源");
            typeTitle.setText("货源");
            callChezhu.setBackgroundResource(R.drawable.baojia3);
            surePriceBtn.setBackgroundResource(R.drawable.baojia4);
            break;
        case 2: // 我要出价
            title.setText("56135物流信息交易-我要出价");
            rightTxt.setText("我的出价");
            des.setText(detailEntity.des + "的运力");
            typeTitle.setText("运力");
            callChezhu.setBackgroundResource(R.drawable.baojia333);
            surePriceBtn.setBackgroundResource(R.drawable.baojia44);
            break;
        case 3: // 我要出价
            title.setText("56135物流信息交易-我要出价");
            rightTxt.setText("我的出价");
            des.setText(detailEntity.des + "的专线");
            typeTitle.setText("专线");
            callChezhu.setBackgroundResource(R.drawable.baojia33);
            surePriceBtn.setBackgroundResource(R.drawable.baojia44);
            break;
        default: // 我要出价
            title.setText("56135物流信息交易-我要出价");
            rightTxt.setText("我的出价");
            typeTitle.setText("合作机会");

            callChezhu.setBackgroundResource(R.drawable.baojia33);
            surePriceBtn.setBackgroundResource(R.drawable.baojia44);
            depLineDes.setVisibility(View.GONE);

            dep.setText(detailEntity.infotitle);
            des.setText("");
            break;
        }

    }

    private void sendAddExchangePriceRequest() {
        String linkman = chezhu.getEditableText().toString();
        String linktel = lianxifangshi.getEditableText().toString();
        String content = xinxicontent.getEditableText().toString();
        // Only the offer text is required; an empty one shows a toast and sends nothing, while
        // empty contact fields are posted as they are.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShortToast("报价内容不能为空");
        } else {
            AbRequestParams ap = new AbRequestParams();
            ap.put("typeno", String.valueOf(typeno));
            // infono comes from the CacheData singleton, not from detailEntity, so it must already
            // hold this listing's number before the user submits.
            ap.put("infono", CacheData.getInstance().infono);
            ap.put("content", content);
            ap.put("linkman", linkman);
            ap.put("linktel", linktel);
            // rmob always carries the profile's mobile number, whatever the user typed into
            // lianxifangshi.
            ap.put("rmob", BaseApplication.mInstance.userInfo.Mob);
            ap.put("userid", BaseApplication.mInstance.userInfo.id);
            ap.put("username", BaseApplication.mInstance.userInfo.UserName);
            ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
            ap.put("company", BaseApplication.mInstance.userInfo.Company);
            ap.put("inptman", BaseApplication.mInstance.userInfo.UserName1);
            // The FHandler is created on the main thread, so its handleMessage runs there; null
            // means there is no pull-to-refresh view to complete.
            new HttpUtils(thisActivity).request(DConfig.getUrl("AddExchangePrice"),
                    ap, new FHandler() {

                        @Override
                        public void handleMessage(Message msg) {
                            if (checkStatus(msg)) {
                                // getActivity() returns null once the fragment is detached, so a
                                // reply arriving after that throws here and is only printed.
                                try {
                                    ToastUtil.showShortToast("报价成功");
                                    getActivity().finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.callChezhu:
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
            break;
        case R.id.surePriceBtn:
            sendAddExchangePriceRequest();
            break;
        case R.id.back_btn:
            getActivity().finish();
            break;

        default:
            break;
        }
    }
}
