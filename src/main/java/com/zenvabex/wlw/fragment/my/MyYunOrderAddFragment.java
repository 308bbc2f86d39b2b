/*
 * Collects a new tracking order's fields and posts them with the user's name, member number and
 * company to AddTrackOrder. On success it toasts and broadcasts MY_ACTION2 so MyYunFragment
 * reloads its list from page 1. It then removes itself; back removes it without sending.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

/**
 * 新增云跟踪
 */
public class MyYunOrderAddFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife.inject in onCreateView before initView runs.
     */
    @InjectView(R.id.customername)
    EditText customername;
    @InjectView(R.id.ordername)
    EditText ordername;
    @InjectView(R.id.remark)
    EditText remark;
    @InjectView(R.id.customerno)
    EditText customerno;
    @InjectView(R.id.customertel)
    EditText customertel;

    @InjectView(R.id.submitBtn)
    ImageButton submitBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.my_yun_orderadd_fragment, container, false);

        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);

        initView();
        return body;
    }

    private void initView() {
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        title.setText("新增云跟踪订单");

        submitBtn.setOnClickListener(this);
    }

    /**
     * Reads every field at submit time, and empty fields go as empty strings. On a failed status
     * nothing happens, so the form stays open for another try.
     */
    private void sendRequest() {
        String ordernameStr = ordername.getEditableText().toString();
        String customernoStr = customerno.getEditableText().toString();
        String customernameStr = customername.getEditableText().toString();
        String customertelStr = customertel.getEditableText().toString();
        String remarkStr = remark.getEditableText().toString();

        AbRequestParams ap = new AbRequestParams();
        ap.put("ordername", ordernameStr);
        ap.put("customerno", customernoStr);
        ap.put("customername", customernameStr);
        ap.put("customertel", customertelStr);
        ap.put("remark", remarkStr);
        ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
        ap.put("company", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Company));
        new HttpUtils(thisActivity).request(DConfig.getUrl("AddTrackOrder"), ap, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (checkStatus(msg)) {
                    ToastUtil.showShortToast("新增云跟踪订单成功");
                    Intent intent = new Intent();
                    // Only the action is set, since MyYunFragment's receiver reads no extras for
                    // MY_ACTION2.
                    intent.setAction(MyYunFragment.MY_ACTION2);
                    thisActivity.sendBroadcast(intent);
                    // Uses the outer instance because this refers to the handler here.
                    removeFrag(MyYunOrderAddFragment.this);
                }
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                removeFrag(this);
                break;
            case R.id.submitBtn:
                sendRequest();
                break;

            default:
                break;
        }
    }
}
