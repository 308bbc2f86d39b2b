/*
 * Shows the text of a new-feature introduction. onCreateView inflates the layout, binds newInfo,
 * sets the title and back button, then requests GetVersionDetail. The reply's listitem object
 * supplies a remark field, which is written into newInfo. Back removes this fragment and leaves
 * the host activity open.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;

import org.json.JSONObject;

public class HNewIntroFragment extends BaseFragment implements View.OnClickListener {
  @InjectView(R.id.newInfo) TextView newInfo;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
    body = inflater.inflate(R.layout.hs_newintro_fragment, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.inject(this, body);

    initView();
    // The request starts only after injection, because the reply handler writes into newInfo.
    sendRequest();

    return body;
  }

  private void initView() {
    title.setText("新功能介绍");
    back_btn.setVisibility(View.VISIBLE);
    back_btn.setOnClickListener(this);
  }

  private void sendRequest() {
    AbRequestParams ap = new AbRequestParams();
    ap.put("versionid", "0");
    HttpUtils httpUtils = new HttpUtils(thisActivity);
    httpUtils.request(DConfig.getUrl("GetVersionDetail"), ap, new FHandler() {
      @Override
      public void handleMessage(Message msg) {
        // When checkStatus fails, newInfo keeps whatever text the layout gave it.
        if (checkStatus(msg)) {
          JSONObject listitem = ((JSONObject)msg.obj).optJSONObject("listitem");
          newInfo.setText(listitem.optString("remark"));
        }
      }
    }, null);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_btn:
        // Unlike the service-centre menu, this back button does not finish the activity; it passes
        // this fragment to removeFrag.
        removeFrag(this);
        break;
    }
  }
}
