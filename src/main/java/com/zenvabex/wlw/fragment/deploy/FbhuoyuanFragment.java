/*
 * A form screen for publishing a cargo listing. onCreateView inflates the layout, binds the views,
 * sets click handlers and attaches one selection listener to a shared DialogComSHQUtil. onClick
 * records which field is being picked in start_end and ssqType, then a request fetches a list that
 * the shared dialog shows. Picking an item writes it into the field those two values name. The
 * radio images set goodstype2 and isback, a date wheel fills the two date texts, and sendRequest
 * reads every field and posts them to AddCargoInfo.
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
import com.zenvabex.wlw.widget.MyAlertDialog;
import com.gghl.view.wheelview.ScreenInfo;
import com.gghl.view.wheelview.WheelMain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FbhuoyuanFragment extends BaseFragment implements View.OnClickListener{

	@InjectView(R.id.province_start)
	TextView province_start;
	@InjectView(R.id.prefecture_start)
	TextView prefecture_start;
	@InjectView(R.id.county_start)
	TextView county_start;
	@InjectView(R.id.province_end)
	TextView province_end;
	@InjectView(R.id.prefecture_end)
	TextView prefecture_end;
	@InjectView(R.id.county_end)
	TextView county_end;
	
	@InjectView(R.id.radio1)
	ImageView radio1;
	@InjectView(R.id.radio2)
	ImageView radio2;
	@InjectView(R.id.radio3)
	ImageView radio3;
	//是否可返程
	@InjectView(R.id.radio4)
	ImageView radio4;
	
	@InjectView(R.id.qiyunrq)
	TextView qiyunrq;
	@InjectView(R.id.jiezhirq)
	TextView jiezhirq;
	@InjectView(R.id.huowuname)
	TextView huowuname;
	@InjectView(R.id.chelzzTxt)
	TextView chelzzTxt;
	@InjectView(R.id.yunjiayq)
	EditText yunjiayq;
	@InjectView(R.id.huowugg)
	EditText huowugg;
	@InjectView(R.id.yunshuzq)
	EditText yunshuzq;
	@InjectView(R.id.beizhu)
	EditText beizhu;
	@InjectView(R.id.chezhu)
	EditText chezhu;
	@InjectView(R.id.lianxifangshi)
	EditText lianxifangshi;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;
	//货源类型(普货/重货/泡货)
	private String goodstype2 = "";
	private int ssqType;	//省市区类型  0-省；1-市；2-县
	/**
	 * Selects which field a dialog pick fills: 0 the start address, 1 the end address, 2
	 * chelzzTxt, 3 huowuname. It is set in onClick before each list request and read when an item
	 * is clicked.
	 */
	private int start_end;	//起始终点类型
	
	/**
	 * One dialog instance serves every pick list. Only start_end and ssqType tell its listener
	 * which field a pick belongs to.
	 */
	private DialogComSHQUtil dialogComSHQUtil;
	
	//是否可返程 0为否 1为是
	private int isback;
	
	//目前联动到县（区）
	private String proPid;
	/**
	 * proPid and prePid are the start side's ids, proPidEnd and prePidEnd the end side's, so a
	 * city list uses the province picked on its own side. Picking a province clears that side's
	 * city and county.
	 */
	private String prePid;
	private String couPid;
	private String proPidEnd, prePidEnd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection runs before super.onCreateView and initView, so the bound views are non-null
		// when initView attaches listeners.
		body = inflater.inflate(R.layout.fb_huoyuan, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		
		dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
		dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
			
			@Override
			public void onDialogItemClick(DialogEntity dialogEntity) {
				// Dispatches on the start_end and ssqType values in effect when the item is
				// clicked. subitem2 is the text shown and subitem1 the id kept for the next
				// level's request.
				if(start_end == 0){
					if(ssqType == 0){
						province_start.setText(dialogEntity.getSubitem2());	//省
						proPid = dialogEntity.getSubitem1();
						// With prePid null, a county click on this side shows a toast until a city
						// is picked again under the new province.
						prefecture_start.setText("");
						county_start.setText("");
						prePid = null;
					}else if(ssqType == 1){
						prefecture_start.setText(dialogEntity.getSubitem2());	//市
						prePid = dialogEntity.getSubitem1();
					}else if(ssqType == 2){
						county_start.setText(dialogEntity.getSubitem2());	//区(县)
						couPid = dialogEntity.getSubitem1();
					}
				}else if(start_end == 1){
					if(ssqType == 0){
						province_end.setText(dialogEntity.getSubitem2());
						proPidEnd = dialogEntity.getSubitem1();
						prefecture_end.setText("");
						county_end.setText("");
						prePidEnd = null;
					}else if(ssqType == 1){
						prefecture_end.setText(dialogEntity.getSubitem2());
						prePidEnd = dialogEntity.getSubitem1();
					}else if(ssqType == 2){
						county_end.setText(dialogEntity.getSubitem2());
						couPid = dialogEntity.getSubitem1();
					}
				}else if(start_end == 2){
					// For choices 2 and 3 only the text is set; subitem1 is not kept.
					chelzzTxt.setText(dialogEntity.getSubitem2());	//货源载重类型
				}else if(start_end == 3){
					huowuname.setText(dialogEntity.getSubitem2());	//货物类型
				}
			}
		});
		
		return body;
	}
	
	
	private void initView(){
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		title.setText("发布货源");
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setText("我的货源");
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
		radio3.setOnClickListener(this);
		radio4.setOnClickListener(this);
		
		qiyunrq.setOnClickListener(this);
		jiezhirq.setOnClickListener(this);
		huowuname.setOnClickListener(this);
		chelzzTxt.setOnClickListener(this);
		
		// Prefills the contact fields from the stored user through StringUtils.replaceNULL. Both
		// stay editable, and sendRequest sends whatever they hold at that time.
		chezhu.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));
		lianxifangshi.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mobile));
	}
	
	/**获取省市区连动值
	 * @param PID
	 */
	private void sendAddrRequest(String PID){
		AbRequestParams ap = new AbRequestParams();
		// flag tells the service which level to return and follows ssqType, so callers must set
		// ssqType before calling.
		ap.put("flag", String.valueOf(ssqType));	//0-省份，1-城市，2-区县
		// PID must parse as an int; callers pass "0" for provinces or a stored id. Values 1 to 9
		// and 100 to 999 get one leading zero, so "5" becomes "05" and "123" becomes "0123". "0",
		// "12" and "1234" pass unchanged.
		int i_pid = Integer.parseInt(PID);
		if((i_pid < 10 && i_pid > 0) || (i_pid > 99 && i_pid < 1000)){
			PID = "0"+PID;
		}
		ap.put("PID", PID);
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetProvince"), ap, new FHandler() {
			
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try{
					if(checkStatus){
						List<DialogEntity> tempList = new ArrayList<DialogEntity>();
						JSONObject json = (JSONObject)msg.obj;
						// listitem may come as an array or as a single object. optJSONArray gives
						// null in the second case, so the else branch wraps the object as a
						// one-item list.
						JSONArray listitem = json.optJSONArray("listitem");
						if(listitem != null){
							for(int i = 0; i < listitem.length(); i++){
								JSONObject itemObj = listitem.optJSONObject(i);
								DialogEntity mDialogEntity = new DialogEntity(
										itemObj.optString("subitem1"),
										itemObj.optString("subitem2"));
								tempList.add(mDialogEntity);
							}
						}else{
							JSONObject optObj = json.optJSONObject("listitem");
							DialogEntity mDialogEntity = new DialogEntity(
									optObj.optString("subitem1"),
									optObj.optString("subitem2"));
							tempList.add(mDialogEntity);
						}
						dialogComSHQUtil.showDialog(tempList);
					}
				}catch(Exception e){
					ToastUtil.showShortToast("没查询到数据");
				}
			}
		}, null);
	}
	
	/**发布货源请求
	 * 
	 */
	private void sendRequest(){
		// Each value is sent as the text currently shown, with no checks here; an empty field goes
		// as an empty string.
		String depProvince = province_start.getText().toString();
		String depPrefecture = prefecture_start.getText().toString();
		String depCounty = county_start.getText().toString();
		String desProvince = province_end.getText().toString();
		String desPrefecture = prefecture_end.getText().toString();
		String desCounty = county_end.getText().toString();
		String goodstype = huowuname.getText().toString();
		String weight = huowugg.getEditableText().toString();
		String pricememo = yunjiayq.getEditableText().toString();
		String sendinterval = yunshuzq.getText().toString();
		String startdate = qiyunrq.getText().toString();
		String yxdate = jiezhirq.getText().toString();
		String remark = beizhu.getText().toString();
		String linkman = chezhu.getEditableText().toString();
		String tel = lianxifangshi.getEditableText().toString();
		AbRequestParams ap = new AbRequestParams();
		ap.put("depProvince", depProvince);
		ap.put("depPrefecture", depPrefecture);
		ap.put("depCounty", depCounty);
		ap.put("desProvince", desProvince);
		ap.put("desPrefecture", desPrefecture);
		ap.put("desCounty", desCounty);
		// weight joins the typed amount with the unit text picked into chelzzTxt. For example,
		// "20" and unit text "t" send "20t".
		ap.put("weight", weight+chelzzTxt.getText().toString());
		ap.put("goodstype", goodstype);
		// goodstype2 is sent empty unless radio1, radio2 or radio3 was clicked.
		ap.put("goodstype2", goodstype2);
		// Sent as "0" or "1"; radio4 toggles it.
		ap.put("isback", String.valueOf(isback));
		ap.put("sendinterval", sendinterval);
		ap.put("pricememo", pricememo);
		ap.put("startdate", startdate);
		ap.put("yxdate", yxdate);
		ap.put("remark", remark);
		ap.put("pos_x", BaseApplication.mInstance.pos_x);
		ap.put("pos_y", BaseApplication.mInstance.pos_y);
		ap.put("linkman", linkman);
		ap.put("tel", tel);
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));	//接收短信号
		ap.put("qq", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.QQ));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		
		new HttpUtils(thisActivity).request(DConfig.getUrl("AddCargoInfo"), ap, new FHandler() {
			
			@Override
			public void handleMessage(Message msg) {
				if(checkStatus(msg)){
					ToastUtil.showShortToast("发布货源成功");
					// On success this screen closes and MyActivity opens with the same extras as
					// the rightTxt button, unless the user has already left it.
					if(getActivity() == null){
						return;
					}
					getActivity().finish();
					Intent intent = new Intent(thisActivity, MyActivity.class);
					intent.putExtra("action", 0);
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			}
		}, null);
	}
	
	/**货物类型
	 * 
	 */
	private void sendCargoTypeRequest(){
		// The request carries no parameters. Unlike sendAddrRequest, the reply handling reads
		// listitem only as an array and has no try/catch.
		AbRequestParams ap = new AbRequestParams();
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetCargoType"), ap, new FHandler() {
			
			@Override
			public void handleMessage(Message msg) {
				if(checkStatus(msg)){
					List<DialogEntity> tempList = new ArrayList<DialogEntity>();
					JSONObject json = (JSONObject)msg.obj;
					JSONArray listitem = json.optJSONArray("listitem");
					for(int i = 0; i < listitem.length(); i++){
						JSONObject itemObj = listitem.optJSONObject(i);
						DialogEntity mDialogEntity = new DialogEntity(
								itemObj.optString("subitem1"),
								itemObj.optString("subitem2"));
						tempList.add(mDialogEntity);
					}
					dialogComSHQUtil.showDialog(tempList);
				}
			}
		}, null);
	}
	/**按接口名获取选择列表(如货物单位)
	 * @param url
	 */
	private void sendCheliangRequest(String url){
		// url is the service name given to DConfig.getUrl; onClick passes "GetUnit" when chelzzTxt
		// is clicked.
		AbRequestParams ap = new AbRequestParams();
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
			
			@Override
			public void handleMessage(Message msg) {
				if(checkStatus(msg)){
					List<DialogEntity> tempList = new ArrayList<DialogEntity>();
					JSONObject json = (JSONObject)msg.obj;
					JSONArray listitem = json.optJSONArray("listitem");
					for(int i = 0; i < listitem.length(); i++){
						JSONObject itemObj = listitem.optJSONObject(i);
						DialogEntity mDialogEntity = new DialogEntity(
								itemObj.optString("subitem1"),
								itemObj.optString("subitem2"));
						tempList.add(mDialogEntity);
					}
					dialogComSHQUtil.showDialog(tempList);
				}
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
		// The date wheel is built on every click, whichever view was clicked, and starts at
		// today's date. Only the qiyunrq and jiezhirq cases use it.
		View timepickerview = LayoutInflater.from(thisActivity).inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(thisActivity);
		final WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);
		switch (v.getId()) {
		case R.id.province_start: case R.id.prefecture_start: case R.id.county_start: case R.id.province_end: case R.id.prefecture_end:
		case R.id.county_end:
		{
			if(v.getId() == R.id.province_start){	//省份
				ssqType = 0;
				start_end = 0;
				sendAddrRequest("0");
			}else if(v.getId() == R.id.province_end){
				ssqType = 0;
				start_end = 1;
				sendAddrRequest("0");
			}else{
				//2:区县；1:市
				int startEnd = 0;
				if(v.getId() == R.id.prefecture_end || v.getId() == R.id.county_end){
					startEnd = 1;
				}
				String proId = startEnd == 0 ? proPid : proPidEnd, preId = startEnd == 0 ? prePid : prePidEnd;
				// A city list needs the side's province id and a county list its city id. When it
				// is empty only a toast shows, and ssqType and start_end keep their old values.
				if(v.getId() == R.id.prefecture_start || v.getId() == R.id.prefecture_end){
					if(StringUtils.isEmpty(proId)){
						ToastUtil.showLongToast("请选择市级");
						break;
					}
					ssqType = 1;
					start_end = startEnd;
					sendAddrRequest(proId);
				}else{
					if(StringUtils.isEmpty(preId)){
						ToastUtil.showLongToast("请选择区级(县)");
						break;
					}
					ssqType = 2;
					start_end = startEnd;
					sendAddrRequest(preId);
				}
			}
			break;
		}
		case R.id.huowuname: case R.id.chelzzTxt: {	//货物类型
			if(v.getId() == R.id.huowuname){
				// start_end 3 routes the pick to huowuname and 2 to chelzzTxt. ssqType is left as
				// it is, because the listener ignores it for these values.
				start_end = 3;
				sendCargoTypeRequest();
			}else{
				start_end = 2;
				sendCheliangRequest("GetUnit");
			}
			break;
		}
		case R.id.radio1:{	//普货
			// The three cargo-kind images act as one radio group: the clicked one gets hy_d_gou,
			// the other two get hy_d_gou_n, and goodstype2 takes its text.
			goodstype2 = "普货";
			radio1.setImageResource(R.drawable.hy_d_gou);
			radio2.setImageResource(R.drawable.hy_d_gou_n);
			radio3.setImageResource(R.drawable.hy_d_gou_n);
			break;
		}
		case R.id.radio2:{	//重货
			goodstype2 = "重货";
			radio2.setImageResource(R.drawable.hy_d_gou);
			radio1.setImageResource(R.drawable.hy_d_gou_n);
			radio3.setImageResource(R.drawable.hy_d_gou_n);
			break;
		}
		case R.id.radio3:{	//泡货
			goodstype2 = "泡货";
			radio3.setImageResource(R.drawable.hy_d_gou);
			radio2.setImageResource(R.drawable.hy_d_gou_n);
			radio1.setImageResource(R.drawable.hy_d_gou_n);
			break;
		}
		case R.id.radio4:{	//是否可返程
			// Starting from 0, each click flips isback between 0 and 1 and swaps the image to
			// match.
			if(isback == 0){
				isback = 1;
				radio4.setImageResource(R.drawable.hy_d_gou);
			}else{
				isback = 0;
				radio4.setImageResource(R.drawable.hy_d_gou_n);
			}
			break;
		}
		case R.id.qiyunrq: case R.id.jiezhirq:	//时间
		{
			// Captured as final so the positive-button listener, which runs later, knows which
			// date text to fill. Cancelling leaves both texts unchanged.
			final boolean isQiyunrq = v.getId() == R.id.qiyunrq;
			MyAlertDialog dialog = new MyAlertDialog(thisActivity).builder()
					.setTitle("选择时间")
					.setView(timepickerview)
					.setNegativeButton("取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
						}
					});
			dialog.setPositiveButton("确定", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(isQiyunrq){	//起运日期
						qiyunrq.setText(wheelMain.getTime());
					}else{
						jiezhirq.setText(wheelMain.getTime());
					}
				}
			});
			dialog.show();
			break;
		}
		case R.id.submitBtn:	//发布货源
			sendRequest();
			break;
		case R.id.back_btn:{
			getActivity().finish();
			break;
		}
		// This screen stays open underneath, unlike after a successful post.
		case R.id.rightTxt:{//我的货源
			Intent intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", 0);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		}
		}
	}

}
