/*
 * Screen for publishing a line through the AddPortLineInfo request. The user picks departure and
 * destination province, city and county from server lists, fills in text fields and two toggles,
 * then submits. Picking is a loop: onClick records the level wanted (ssqType) and the end
 * (start_end) and calls sendAddrRequest with the parent Pid. The response fills a DialogComSHQUtil
 * dialog, and its item callback reads those same two fields to decide which TextView and Pid to
 * update. A city list needs a stored province Pid and a county list a stored city Pid, so picks go
 * top down. After a successful submit the screen finishes and MyActivity opens.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.content.Intent;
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
import com.zenvabex.wlw.activity.MyActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布专线
 * */
public class FbzhuanxianFragment extends BaseFragment implements View.OnClickListener{
	//申请  提交
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;
	//出发地 省
	@InjectView(R.id.province_start)
	TextView province_start;
	//出发地 市
	@InjectView(R.id.prefecture_start)
	TextView prefecture_start;
	//出发地 县
	@InjectView(R.id.county_start)
	TextView county_start;
	//目的地 省
	@InjectView(R.id.province_end)
	TextView province_end;
	//目的地 市
	@InjectView(R.id.prefecture_end)
	TextView prefecture_end;
	//目的地 县
	@InjectView(R.id.county_end)
	TextView county_end;

	@InjectView(R.id.zhidazhx)
	EditText zhidazhx;
	@InjectView(R.id.yunshufw)
	EditText yunshufw;
	@InjectView(R.id.fachepl)
	EditText fachepl;
	@InjectView(R.id.shouhuoaddr)
	EditText shouhuoaddr;
	@InjectView(R.id.songhuoaddr)
	EditText songhuoaddr;
	@InjectView(R.id.chezhu)
	EditText chezhu;
	@InjectView(R.id.lianxifangshi)
	EditText lianxifangshi;
	@InjectView(R.id.beizhu)
	EditText beizhu;

	@InjectView(R.id.radio1)//上门提货
	ImageView radio1;
	@InjectView(R.id.radio2)//送货上门
	ImageView radio2;
	@InjectView(R.id.yunshunl)//年运输量（吨）
	EditText yunshunl;
	
	
	
	
	/**
	 * Created once in onCreateView and shared by every address pick. Its single listener branches
	 * on ssqType and start_end.
	 */
	private DialogComSHQUtil dialogComSHQUtil;
	private int ssqType;// 省市区辨别类型  0代表省  1代表市  2代表区
	private int start_end;//0代表出发地  1代表目的地
	private String proPid;//存放当前选中省的Pid
	private String prePid;//存放当前选中市的Pid
	private String couPid;//存放当前选中县的Pid
	private String proPidEnd, prePidEnd;//目的地的省、市Pid
	private int isget = 0;//1代表提货 0代表自送
	/**
	 * Left at Java's default of 0, the same start as isget. onClick flips it between 0 and 1, and
	 * sendRequest sends it as a string.
	 */
	private int issend;//1代表送货 0代表自取
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// body is inflated before inject because the view lookups search inside it. initView runs
		// after inject because it sets listeners and text on the injected views.
		body = inflater.inflate(R.layout.fb_zhuangxian, container, false);
		ButterKnife.inject(this,body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
		dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {//点击省市区会谈结果
			
			@Override
			public void onDialogItemClick(DialogEntity dialogEntity) {
				// Runs when the user taps a dialog item. ssqType and start_end still hold what
				// onClick set before the request, so the pick lands on the field whose list was
				// opened. subitem2 is shown to the user, and subitem1 is kept as the Pid for the
				// next level's request.
				if(start_end == 0){//出发地
					if(ssqType == 0){//省
						province_start.setText(dialogEntity.getSubitem2());//获取第二项的值 （code视具体接口而定）
						proPid = dialogEntity.getSubitem1();//保存Pid
						// A new province empties the city and county text and nulls prePid, so
						// values from the old province do not stay beside the new one.
						prefecture_start.setText("");
						county_start.setText("");
						prePid = null;
					}
					else if (ssqType == 1) {//市
						prefecture_start.setText(dialogEntity.getSubitem2());
						prePid = dialogEntity.getSubitem1();
					}
					else if (ssqType == 2) {//区
						county_start.setText(dialogEntity.getSubitem2());
						couPid = dialogEntity.getSubitem1();
					}
				}else if (start_end == 1) {//目的地
					
					if(ssqType == 0){//省
						province_end.setText(dialogEntity.getSubitem2());//获取第二项的值 （code视具体接口而定）
						proPidEnd = dialogEntity.getSubitem1();
						prefecture_end.setText("");
						county_end.setText("");
						prePidEnd = null;
					}
					else if (ssqType == 1) {//市
						prefecture_end.setText(dialogEntity.getSubitem2());
						prePidEnd = dialogEntity.getSubitem1();
					}
					else if (ssqType == 2) {//区
						county_end.setText(dialogEntity.getSubitem2());
						couPid = dialogEntity.getSubitem1();
					}
				}
			}
		});
		return body;
	}
	private void initView(){
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		title.setText("发布专线");
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setText("我的专线");
		rightTxt.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		province_start.setOnClickListener(this);
		prefecture_start.setOnClickListener(this);
		county_start.setOnClickListener(this);
		province_end.setOnClickListener(this);
		prefecture_end.setOnClickListener(this);
		county_end.setOnClickListener(this);
		radio1.setOnClickListener(this);
		radio2.setOnClickListener(this);
		
		// Name and phone are prefilled from the user record held by BaseApplication. They stay
		// editable, and sendRequest reads whatever text is there at submit time.
		chezhu.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));
		lianxifangshi.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mobile));
		
	}
	//发送发布专线请求
	private void sendRequest(){
		// Address parts are sent as the names the TextViews show, not as the stored Pids.
		String depProvince = province_start.getText().toString();
		String depPrefecture = prefecture_start.getText().toString();
		String depCounty = county_start.getText().toString();
		String desProvince = province_end.getText().toString();
		String desPrefecture = prefecture_end.getText().toString();
		String desCounty = county_end.getText().toString();
				
		String goodstype = zhidazhx.getEditableText().toString();
		String pricememo = yunshufw.getEditableText().toString();
		String sendinterval = fachepl.getEditableText().toString();
		String getaddr = shouhuoaddr.getEditableText().toString();
		String sendaddr = songhuoaddr.getEditableText().toString();
		String remark = beizhu.getEditableText().toString();
		

		String linkman = chezhu.getEditableText().toString();
		String tel = lianxifangshi.getEditableText().toString();
		
		
		AbRequestParams ap = new AbRequestParams();
		ap.put("depProvince", depProvince);
		ap.put("depPrefecture", depPrefecture);
		ap.put("depCounty", depCounty);
		ap.put("desProvince", desProvince);
		ap.put("desPrefecture", desPrefecture);
		ap.put("desCounty", desCounty);
		ap.put("goodstype", goodstype);
		ap.put("pricememo", pricememo);
		ap.put("sendinterval", sendinterval);
		ap.put("getaddr", getaddr);
		ap.put("sendaddr", sendaddr);
		// Toggles go out as "0" or "1". Both start at 0, so an untouched toggle sends "0".
		ap.put("isget", String.valueOf(isget));
		ap.put("issend", String.valueOf(issend));
		ap.put("remark", remark);
		ap.put("linkman", linkman);
		ap.put("tel", tel);
		// These three values come from the user record, not from the form, so the user cannot edit
		// them on this screen.
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		ap.put("qq", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.QQ));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		ap.put("pos_x", "");
		ap.put("pos_y", "");
		
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("AddPortLineInfo"), ap, 
		new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				// On success this screen closes and the 我的专线 list opens, with the same extras
				// (action 0, type 3) as the rightTxt button, unless the user has already left it.
				if(checkStatus(msg)){//发布成功
					ToastUtil.showShortToast("发布专线成功");
					if(getActivity() == null){
						return;
					}
					getActivity().finish();
					Intent intent = new Intent(thisActivity, MyActivity.class);
					intent.putExtra("action", 0);
					intent.putExtra("type", 3);
					startActivity(intent);
				}
			}
		}, null);
	}
	//发送省(市或者区)请求
	private void sendAddrRequest(String PID){
		AbRequestParams ap = new AbRequestParams();
		// flag carries the current ssqType (0 province, 1 city, 2 county), so onClick must set
		// ssqType before calling this.
		ap.put("flag", String.valueOf(ssqType));
		// PID must be a decimal integer string, or parseInt throws NumberFormatException here,
		// outside the try below. Values 1–9 and 100–999 gain a leading zero: "5" becomes "05" and
		// "130" becomes "0130". "0" (the province list), "45" and "1300" pass unchanged.
		int pid = Integer.parseInt(PID);
		if((pid < 10 && pid > 0) || (pid > 99 && pid < 1000)){
			PID = "0"+PID;
		}
		ap.put("PID", PID);
		
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("GetProvince"), ap,
		new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				// When checkStatus is false this handler does nothing more and no dialog opens.
				boolean checkStatus = checkStatus(msg);
				try {
					if(checkStatus){//请求成功
						List<DialogEntity> tempList = new ArrayList<DialogEntity>();
						JSONObject json = (JSONObject) msg.obj;
							// listitem may be an array or, per the else branch, a single object,
							// and both become DialogEntity(subitem1, subitem2). If it is neither,
							// optJSONObject returns null and the next call throws. That lands in
							// the catch and its toast, as does a failed cast of msg.obj.
							JSONArray listitem = json.optJSONArray("listitem");
							if(listitem != null){
								for(int i = 0; i < listitem.length(); i++){
									JSONObject itemObj = listitem.optJSONObject(i);
									DialogEntity dialogEntity = new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2"));
									tempList.add(dialogEntity);
								}
							}else{//当集合长度为1时不是JSONArray
								JSONObject optObj = json.optJSONObject("listitem");
								DialogEntity dialogEntity = new DialogEntity(optObj.optString("subitem1"), optObj.optString("subitem2"));
								tempList.add(dialogEntity);
							}
							
						dialogComSHQUtil.showDialog(tempList);
					}
				} catch (Exception e) {
					ToastUtil.showShortToast("没查询到数据");
				}
				
			}
		}, null);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_btn://返回
			getActivity().finish();
			break;
		case R.id.rightTxt://我的专线
			// Opens MyActivity with action 0 and type 3, the same extras used after a successful
			// submit.
			Intent intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", 0);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		case R.id.submitBtn://确认发布

			sendRequest();
			
			break;
		case R.id.radio1:
			
			// Each tap flips the flag between 0 and 1 and swaps the image to match, so image and
			// value stay in step. From the start value 0, the first tap sets 1 and shows hy_d_gou.
			if(isget == 1){
				isget = 0;
				radio1.setImageResource(R.drawable.hy_d_gou_n);
			}else{
				isget =1;
				radio1.setImageResource(R.drawable.hy_d_gou);
			}
			break;
		case R.id.radio2:
			
			if(issend == 1){
				issend = 0;
				radio2.setImageResource(R.drawable.hy_d_gou_n);
			}else{
				issend =1;
				radio2.setImageResource(R.drawable.hy_d_gou);
			}
			break;
		case R.id.province_start://出发地 - 省
			// A province list uses parent Pid "0" and needs no earlier pick.
			ssqType = 0;
			start_end = 0;
			sendAddrRequest("0");
			break;
		case R.id.prefecture_start://出发地 - 市
			// A city list needs the province Pid stored by the dialog callback. Without it the
			// method shows a toast and returns before changing ssqType or start_end.
			if(StringUtils.isEmpty(proPid)){
				ToastUtil.showLongToast("请选择市级");
				return;
			}
			ssqType = 1;
			start_end = 0;
			sendAddrRequest(proPid);
			break;
		case R.id.county_start://出发地 - 县
			// A county list needs the city Pid. It is null after a new province pick, so a county
			// can only follow a city chosen under that province.
			if(StringUtils.isEmpty(prePid)){
				ToastUtil.showLongToast("请选择区级(县)");
				return;
			}
			ssqType = 2;
			start_end = 0;
			sendAddrRequest(prePid);
			break;
		case R.id.province_end://目的地 - 省
			ssqType = 0;
			start_end = 1;
			sendAddrRequest("0");
			break;
		case R.id.prefecture_end://目的地 - 市
			// Same rule as the departure side, but reads the destination's own Pids. Departure and
			// destination picks do not block each other.
			if(StringUtils.isEmpty(proPidEnd)){
				ToastUtil.showLongToast("请选择市级");
				return;
			}
			ssqType = 1;
			start_end = 1;
			sendAddrRequest(proPidEnd);
		
			break;
		case R.id.county_end://目的地 - 县
			if(StringUtils.isEmpty(prePidEnd)){
				ToastUtil.showLongToast("请选择区级(县)");
				return;
			}
			ssqType = 2;
			start_end = 1;
			sendAddrRequest(prePidEnd);
		
			break;
		default:
			break;
		}
	}
	

}
