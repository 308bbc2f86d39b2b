/*
 * Shows the service-centre menu, where the back button and the rows report to one onClick. That
 * handler finishes the activity, swaps a detail fragment into the fwzxContianer container, or, for
 * the service row, fetches contact numbers and lists them in a dialog. onCreateView builds the
 * view, binds the rows, wires listeners and creates the dialog helper once. Each later sendRequest
 * reply is shown through that same helper, whose item callback opens the dialer.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFwzxFragment extends BaseFragment implements View.OnClickListener {
  @InjectView(R.id.hfAboutus) LinearLayout hfAboutus;
  @InjectView(R.id.hfVersion) LinearLayout hfVersion;
  @InjectView(R.id.hfContactUs) LinearLayout hfContactUs;
  @InjectView(R.id.hfService) LinearLayout hfService;
  @InjectView(R.id.hfNomalQuestion) LinearLayout hfNomalQuestion;
  @InjectView(R.id.hfNewIntro) LinearLayout hfNewIntro;
  @InjectView(R.id.hfAdvice) LinearLayout hfAdvice;

  private DialogComSHQUtil dialogComSHQUtil;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
    // The inherited body field is filled before super.onCreateView runs, and the injection after
    // it reads from body. This binds the rows before initView touches them.
    body = inflater.inflate(R.layout.hf_wzx_fragment, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.inject(this, body);

    // initView has to follow injection, because it calls setOnClickListener on the injected rows,
    // and those are null until inject runs.
    initView();

    dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
    dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
      @Override
      public void onDialogItemClick(DialogEntity dialogEntity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The number dialed is the subitem2 of the tapped entry. ACTION_DIAL only opens the dialer
        // with the number filled in; it does not place the call.
        intent.setData(Uri.parse("tel:" + dialogEntity.getSubitem2()));
        thisActivity.startActivity(intent);
      }
    });
    return body;
  }

  private void initView() {
    title.setText("56135物流信息交易-服务中心");
    back_btn.setVisibility(View.VISIBLE);
    back_btn.setOnClickListener(this);

    hfAboutus.setOnClickListener(this);
    hfAdvice.setOnClickListener(this);
    hfContactUs.setOnClickListener(this);
    hfNewIntro.setOnClickListener(this);
    hfNomalQuestion.setOnClickListener(this);
    hfService.setOnClickListener(this);
    hfVersion.setOnClickListener(this);
  }

  /**
   * Sends an empty parameter set to the GetLinkTel endpoint. The reply handler turns each listitem
   * object into a DialogEntity of subitem1 and subitem2 and then shows the whole list in the
   * dialog.
   */
  private void sendRequest() {
    AbRequestParams ap = new AbRequestParams();
    HttpUtils httpUtils = new HttpUtils(thisActivity);
    httpUtils.request(DConfig.getUrl("GetLinkTel"), ap, new FHandler() {
      @Override
      public void handleMessage(Message msg) {
        // A reply that fails checkStatus shows no dialog at all.
        if (checkStatus(msg)) {
          List<DialogEntity> tempList = new ArrayList<DialogEntity>();
          JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject)msg.obj);
          for (int i = 0; i < listitem.length(); i++) {
            JSONObject itemObj = listitem.optJSONObject(i);
            tempList.add(new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2")));
          }
          dialogComSHQUtil.showDialog(tempList);
        }
      }
    }, null);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Back finishes the whole host activity instead of removing a fragment. The detail fragments
      // opened below handle their own back differently.
      case R.id.back_btn:
        this.getActivity().finish();
        break;
      case R.id.hfNewIntro:
        // Each detail row builds a new fragment on every tap and replaces what fwzxContianer holds
        // with it.
        replaceFrag(R.id.fwzxContianer, new HNewIntroFragment());
        break;
      case R.id.hfAdvice:
        replaceFrag(R.id.fwzxContianer, new HAdviceFragment());
        break;
      case R.id.hfAboutus:
        replaceFrag(R.id.fwzxContianer, new HAboutUsFragment());
        break;
      case R.id.hfContactUs:
        replaceFrag(R.id.fwzxContianer, new HContactUsFragment());
        break;
      case R.id.hfNomalQuestion:
        replaceFrag(R.id.fwzxContianer, new HCommonQuesFragment());
        break;
      case R.id.hfService:
        // Nothing opens until the phone list arrives, and every tap issues a fresh request.
        sendRequest();
        break;
    }
  }
}
