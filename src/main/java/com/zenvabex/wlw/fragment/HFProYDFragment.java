/*
 * Lets the user subscribe to a route, either a goods-source line or a capacity line depending on
 * the "type" argument. Each province, city or county label opens a pick list fetched from the
 * GetProvince service. Before that request, the click handler records the side in start_end and
 * the level in ssqType. The dialog listener later reads these two fields to decide which label and
 * ID to update. Submitting posts the six shown place names to AddDestineLine; on success it
 * refreshes HFXxydFragment and closes this fragment.
 */
package com.zenvabex.wlw.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;
import com.gghl.view.wheelview.ScreenInfo;
import com.gghl.view.wheelview.WheelMain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货源线路订阅
 */
public class HFProYDFragment extends BaseFragment implements View.OnClickListener {
	@InjectView(R.id.county_end)
	TextView county_end;
	@InjectView(R.id.province_start)
	TextView province_start;
	@InjectView(R.id.prefecture_end)
	TextView prefecture_end;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;
	@InjectView(R.id.prefecture_start)
	TextView prefecture_start;
	@InjectView(R.id.province_end)
	TextView province_end;
	@InjectView(R.id.county_start)
	TextView county_start;
	/**
	 * The start side's IDs; the end side keeps its own in proPidEnd and prePidEnd, so each side
	 * lists the cities and counties of its own picks.
	 */
	private String proPid;
	private String prePid;
	private String couPid;
	private String proPidEnd, prePidEnd;
	/**
	 * The level being picked: 0 province, 1 city, 2 county. It is also sent as "flag" in the
	 * lookup request.
	 */
	private int ssqType;
	/**
	 * The side being picked: 0 for the start, 1 for the end.
	 */
	private int start_end;
	private int type;// 1为货源线路,否则为运力线路
	private DialogComSHQUtil dialogComSHQUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.hf_proyd_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		// Injection must come before initView, which sets listeners on the injected views.
		ButterKnife.inject(this, body);
		initView();
		dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
		dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
			@Override
			public void onDialogItemClick(DialogEntity dialogEntity) {
				// Both selectors hold what the most recent click set, so the chosen item lands in
				// the label that opened the dialog. Subitem2 is shown as the name and subitem1 is
				// kept as the ID that the next level's lookup uses.
				if (start_end == 0) {// 起始地
					if (ssqType == 0) {
						province_start.setText(dialogEntity.getSubitem2());
						proPid = dialogEntity.getSubitem1();
					} else if (ssqType == 1) {
						prefecture_start.setText(dialogEntity.getSubitem2());
						prePid = dialogEntity.getSubitem1();
					} else if (ssqType == 2) {
						county_start.setText(dialogEntity.getSubitem2());
						couPid = dialogEntity.getSubitem1();
					}
				} else if (start_end == 1) {
					if (ssqType == 0) {
						province_end.setText(dialogEntity.getSubitem2());
						proPidEnd = dialogEntity.getSubitem1();
					} else if (ssqType == 1) {
						prefecture_end.setText(dialogEntity.getSubitem2());
						prePidEnd = dialogEntity.getSubitem1();
					} else if (ssqType == 2) {
						county_end.setText(dialogEntity.getSubitem2());
						couPid = dialogEntity.getSubitem1();
					}
				}
			}
		});
		return body;
	}

	private void initView() {
		// The fragment must be given arguments. A missing "type" key reads as 0, which gives the
		// capacity title and MatchType 0.
		type = getArguments().getInt("type");
		if (type == 1) {
			title.setText("预订货源线路");
		} else {
			title.setText("预订运力线路");
		}
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		province_start.setOnClickListener(this);
		prefecture_start.setOnClickListener(this);
		county_start.setOnClickListener(this);
		province_end.setOnClickListener(this);
		prefecture_end.setOnClickListener(this);
		county_end.setOnClickListener(this);
	}

	private void sendAddrRequest(String PID) {
		// 未选择上级地区
		if (PID == null || PID.length() == 0) {
			// No dialog opens in this case. For example, tapping a city before any province leaves
			// proPid null.
			return;
		}
		AbRequestParams ap = new AbRequestParams();
		ap.put("flag", String.valueOf(ssqType));
		// PID前面加0
		int pid = Integer.parseInt(PID);
		// Worked example: "5" becomes "05" and "110" becomes "0110", while "0", "11" and "1100"
		// are sent unchanged. The ID must be decimal digits for parseInt.
		if ((pid < 10 && pid > 0) || (pid > 99 && pid < 1000)) {
			PID = "0" + PID;
		}
		ap.put("PID", PID);
		HttpUtils hu = new HttpUtils(thisActivity);
		hu.request(DConfig.getUrl("GetProvince"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if (checkStatus) {
						List<DialogEntity> tempList = new ArrayList<DialogEntity>();
						JSONObject json = (JSONObject) msg.obj;
						// optJSONArray returns null when "listitem" is a single object, and the
						// else branch then wraps that one object. If "listitem" is absent, optObj
						// is null and the catch shows the "no data" toast.
						JSONArray listitem = json.optJSONArray("listitem");
						if (listitem != null) {
							for (int i = 0; i < listitem.length(); i++) {
								JSONObject itemObj = listitem.optJSONObject(i);
								tempList.add(new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2")));
							}
						} else {
							JSONObject optObj = json.optJSONObject("listitem");
							tempList.add(new DialogEntity(optObj.optString("subitem1"), optObj.optString("subitem2")));
						}
						dialogComSHQUtil.showDialog(tempList);
					}
				} catch (Exception e) {
					ToastUtil.showShortToast("没查询到数据");
				}
			}
		}, null);
	}

	private void sendRequest() {
		// The labels' text is sent, not the IDs. A level cleared by a higher pick sends whatever
		// placeholder the label shows, such as "市级".
		String depProvince = province_start.getText().toString();
		String depPrefecture = prefecture_start.getText().toString();
		String depCounty = county_start.getText().toString();
		String desProvince = province_end.getText().toString();
		String desPrefecture = prefecture_end.getText().toString();
		String desCounty = county_end.getText().toString();
		AbRequestParams ap = new AbRequestParams();
		ap.put("DepPro", depProvince);
		ap.put("DepPre", depPrefecture);
		ap.put("DepCou", depCounty);
		ap.put("DesPro", desProvince);
		ap.put("DesPre", desPrefecture);
		ap.put("DesCou", desCounty);
		ap.put("MatchType", String.valueOf(type));
		ap.put("UserID", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
		ap.put("Mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		ap.put("Remark", "");
		HttpUtils hu = new HttpUtils(thisActivity);
		hu.request(DConfig.getUrl("AddDestineLine"), ap, new FHandler2() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					ToastUtil.showShortToast("预订线路成功");
					// The static HFXxydFragment.instance must exist here. It refreshes before this
					// fragment is removed.
					HFXxydFragment.instance.refresh();
					removeFrag(HFProYDFragment.this);
				}
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
		View timepickerview = LayoutInflater.from(thisActivity).inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(thisActivity);
		WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);
		switch (v.getId()) {
		case R.id.province_start:// 省级
			// Picking a province clears the city and county below it, so a city from an earlier
			// province cannot be kept.
			prefecture_start.setText("市级");
			// Clearing prePid also blocks a county lookup until a new city is picked.
			prePid = "";
			county_start.setText("区级(县)");
			couPid = "";
			ssqType = 0;
			start_end = 0;
			// "0" passes the empty check and is sent unpadded, since 0 falls in neither padding
			// range.
			sendAddrRequest("0");
			break;
		case R.id.prefecture_start:// 市级
			county_start.setText("区级(县)");
			couPid = "";
			ssqType = 1;
			start_end = 0;
			// Uses the ID from the last start-province pick. If there is none, sendAddrRequest
			// returns and no dialog appears.
			sendAddrRequest(proPid);
			break;
		case R.id.county_start:// 区级(县)
			ssqType = 2;
			start_end = 0;
			sendAddrRequest(prePid);
			break;
		case R.id.submitBtn:
			sendRequest();
			break;
		case R.id.province_end:// 省级
			// This mirrors the start-side reset, but clears prePidEnd so the end side's county
			// lookup waits for a new end city.
			prefecture_end.setText("市级");
			prePidEnd = "";
			county_end.setText("区级(县)");
			couPid = "";
			ssqType = 0;
			start_end = 1;
			sendAddrRequest("0");
			break;
		case R.id.prefecture_end:// 市级
			county_end.setText("区级(县)");
			couPid = "";
			ssqType = 1;
			start_end = 1;
			// The end side looks up cities under its own province ID, not under proPid.
			sendAddrRequest(proPidEnd);
			break;
		case R.id.county_end:// 区级(县)
			ssqType = 2;
			start_end = 1;
			sendAddrRequest(prePidEnd);
			break;
		case R.id.back_btn:
			// Closes the fragment without sending anything.
			removeFrag(this);
			break;
		}

	}
}
