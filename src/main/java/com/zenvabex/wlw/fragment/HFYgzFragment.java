/*
 * Lets the user look up cloud-tracked shipments by order number, by phone number, or by a
 * dedicated ID with a password. On creation it loads a list of keywords for the grid. Three check
 * boxes pick the query mode, which is kept in type and shown by which input rows are visible.
 * Submitting checks the input for that mode and sends the matching list request. On a parsed
 * result it opens DeployActivity with the entry's transno.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.adapter.YunKeyAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFYgzFragment extends BaseFragment implements View.OnClickListener{

	@InjectView(R.id.keyGridView)
	GridView keyGridView;
	private YunKeyAdapter yunKeyAdapter;
	@InjectView(R.id.check1)
	CheckBox check1;
	@InjectView(R.id.check2)
	CheckBox check2;
	@InjectView(R.id.check3)
	CheckBox check3;
	@InjectView(R.id.IDLinear)
	TextView IDLinear;
	@InjectView(R.id.editNo)
	EditText editNo;
	@InjectView(R.id.editPsw)
	EditText editPsw;
	@InjectView(R.id.orderLinear)
	LinearLayout orderLinear;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;
	private String ID;
	private String PSW;
	/**
	 * Query mode: 1 is order number, 2 is phone number, 3 is ID plus password. onClick sets it
	 * from the check boxes, and sendDetailRequest picks the endpoint and parameter names from it.
	 * It starts at 1.
	 */
	private int type = 1;
	/**
	 * Keywords shown in keyGridView. The adapter is built on this same list, and the shown code
	 * only adds to it, one entry per item of each reply.
	 */
	private List<String> mList = new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Binding must follow inflation and come before initView, which sets listeners on the
		// bound widgets. The request sent last finds the grid adapter already in place.
		body = inflater.inflate(R.layout.hf_ygz_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this,body);
		initView();
		sendRequest();
		return body;
	}
	
	private void initView(){
		title.setText("ACME物流信息交易-云跟踪");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		
		check1.setOnClickListener(this);
		check2.setOnClickListener(this);
		check3.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		yunKeyAdapter = new YunKeyAdapter(getActivity(), mList);
		keyGridView.setAdapter(yunKeyAdapter);
	}
	
	private void sendRequest(){
		
		AbRequestParams ap = new AbRequestParams();

		final HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("GetYunTrackOtherExpress"),
				ap, new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = this.checkStatus(msg);
						try {
							if(checkStatus){
								
								JSONArray listitem = ((JSONObject)msg.obj).optJSONArray("listitem");
								for(int i=0;i<listitem.length();i++){
									String subitem1 = listitem.optJSONObject(i).optString("subitem1");
									// Keeps the second space-separated part of subitem1, so "A B"
									// gives "B". Text without a space throws, which the catch
									// below takes, and the grid is then not refreshed for that
									// reply.
									mList.add(subitem1.split(" ")[1]);
								}
								yunKeyAdapter.refreshAdapter(mList);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, null);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitBtn:
			// The ID is required in every mode. When it is empty, the field's current hint, which
			// the check-box cases below set per mode, is shown as the message.
			ID = editNo.getEditableText().toString().trim();
			if(StringUtils.isEmpty(ID)){
				ToastUtil.showShortToast(editNo.getHint().toString());
				return;
			}
			PSW = editPsw.getEditableText().toString().trim();
			// Only mode 3 needs the password; in the other modes the password text is read but not
			// checked.
			if(type==3 && StringUtils.isEmpty(PSW)){
				ToastUtil.showShortToast(editPsw.getHint().toString());
				return;
			}
			sendDetailRequest();
			break;
		case R.id.check1:
			// The three check boxes act as one choice: each click checks its own box, clears the
			// other two, and shows only the rows that mode uses.
			check1.setChecked(true);
			check2.setChecked(false);
			check3.setChecked(false);
			
			editNo.setHint("请输入订单号");
			editPsw.setVisibility(View.GONE);
			IDLinear.setVisibility(View.GONE);
			
			orderLinear.setVisibility(View.VISIBLE);
			type = 1;
			break;
		case R.id.check2:
			
			check1.setChecked(false);
			check2.setChecked(true);
			check3.setChecked(false);
			editNo.setHint("请输入手机号");
			editPsw.setVisibility(View.GONE);
			IDLinear.setVisibility(View.GONE);
			orderLinear.setVisibility(View.VISIBLE);
			type = 2;
			break;
		case R.id.check3:
			check1.setChecked(false);
			check2.setChecked(false);
			check3.setChecked(true);
			editNo.setHint("请输入ACME专用ID");
			editPsw.setVisibility(View.VISIBLE);
			IDLinear.setVisibility(View.VISIBLE);
			orderLinear.setVisibility(View.GONE);
			type = 3;
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}
	
	private void sendDetailRequest(){
		
		AbRequestParams ap = new AbRequestParams();
		String url = "";
		ap.put("page", String.valueOf(1));
		ap.put("count", String.valueOf(0));
		// Any value of type other than 1 or 2 falls to the last branch, which sends both ID and
		// PSW.
		if(type == 1){
			url = "GetYunTrackList_OrderNo";
			ap.put("transno", ID);
		}else if(type == 2){
			url = "GetYunTrackList_Mob";
			ap.put("sear_mob", ID);
		}else {
			url = "GetYunTrackList_TrackID";
			ap.put("customerno", ID);
			ap.put("userpwd", PSW);
		}
		final HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl(url),
				ap, new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = this.checkStatus(msg);
						if(checkStatus){
							try {
								// Expects "listitem" as a single object. If it is absent or
								// parsing fails, nothing opens and the member is told.
								JSONObject itemObj = ((JSONObject)msg.obj).optJSONObject("listitem");
								HFYgzEntity te = (HFYgzEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, HFYgzEntity.class);
								Intent intent = new Intent(thisActivity,DeployActivity.class);
								intent.putExtra("type", 11);
								intent.putExtra("ID", te.transno);
								startActivity(intent);
								
								
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.showShortToast("没查询到数据");
							}
						}
					}
				}, null);
	}
}
