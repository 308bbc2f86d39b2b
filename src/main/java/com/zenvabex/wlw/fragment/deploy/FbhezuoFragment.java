/*
 * Screen for publishing a cooperation listing: the user picks a type and a province, prefecture
 * and county from lists the server returns, fills in a title, content and contact details, may set
 * an expiry date, and submits everything to AddBusinessInfo. onClick handles every tappable view.
 * Before each lookup it sets ssqType, and the one shared DialogComSHQUtil listener later reads
 * ssqType to decide which field and id get the chosen item. The region ids chain: the province
 * pick supplies proPid for the prefecture lookup, and the prefecture pick supplies prePid for the
 * county lookup.
 */
package com.zenvabex.wlw.fragment.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zenvabex.wlw.utils.DialogComSHQUtil.OnDialogItemListener;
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

/**
 * 发布合作机会
 * 
 */
public class FbhezuoFragment extends BaseFragment implements OnClickListener {

	@InjectView(R.id.hezuotype)
	TextView hezuotype;
	@InjectView(R.id.xinxibiaoti)
	EditText xinxibiaoti;
	@InjectView(R.id.province_start)
	TextView province_start;
	@InjectView(R.id.prefecture_start)
	TextView prefecture_start;
	@InjectView(R.id.county_start)
	TextView county_start;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;

	@InjectView(R.id.radio1)
	ImageView radio1;

	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;

	@InjectView(R.id.jiezhirq)
	TextView jiezhirq;
	@InjectView(R.id.lianxifangshi)
	EditText lianxifangshi;
	@InjectView(R.id.chezhu)
	EditText chezhu;

	private DialogComSHQUtil dialogComSHQUtil;
	/**
	 * Selects what the shared dialog fills: 0 province, 1 prefecture, 2 county, any other value
	 * the cooperation type; region lookups also send it as their flag.
	 */
	private int ssqType;
	/**
	 * The subitem1 ids of the current picks; proPid and prePid gate the next region lookup, and
	 * sendRequest will only submit once typeno is non-empty.
	 */
	private String proPid, prePid, couPid, typeno;
	/**
	 * Holds 0 or 1 and is flipped by radio1; only 1 makes sendRequest send the chosen jiezhirq
	 * date.
	 */
	private int isback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated into body and injected before initView runs, so the annotated
		// fields are set when initView attaches listeners to them.
		body = inflater.inflate(R.layout.fb_hezuo, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
		dialogComSHQUtil
				.setDialogItemListener(new OnDialogItemListener() {
					@Override
					public void onDialogItemClick(DialogEntity dialogEntity) {
						// The choice depends on the ssqType set by the click that opened this
						// dialog; the text shows subitem2 and the id kept is subitem1.
						if (ssqType == 0) {
							province_start.setText(dialogEntity.getSubitem2());
							proPid = dialogEntity.getSubitem1();
						} else if (ssqType == 1) {
							prefecture_start.setText(dialogEntity
									.getSubitem2());
							prePid = dialogEntity.getSubitem1();
						} else if (ssqType == 2) {
							county_start.setText(dialogEntity.getSubitem2());
							couPid = dialogEntity.getSubitem1();
						} else {
							hezuotype.setText(dialogEntity.getSubitem2());
							typeno = dialogEntity.getSubitem1();
						}
					}
				});

		return body;
	}

	private void initView() {
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		title.setText("发布合作机会");
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setText("我发布的");
		rightTxt.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		province_start.setOnClickListener(this);
		prefecture_start.setOnClickListener(this);
		county_start.setOnClickListener(this);
		radio1.setOnClickListener(this);
		jiezhirq.setOnClickListener(this);
		hezuotype.setOnClickListener(this);
		// Contact name and phone start out as the logged-in user's values, with replaceNULL
		// applied, and can be edited before submit.
		chezhu.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));
		lianxifangshi.setText(StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mobile));
	}

	private void sendRequest() {
		// Only the type is checked here; the region, title, content and contact fields go out as
		// they are, even if empty.
		if (StringUtils.isEmpty(typeno)) {
			ToastUtil.showShortToast("合作类型不能为空");
		} else {
			String depProvince = province_start.getText().toString();
			String depPrefecture = prefecture_start.getText().toString();
			String depCounty = county_start.getText().toString();
			String infotitle = xinxibiaoti.getEditableText().toString();
			String content = xinxicontent.getEditableText().toString();
			String yxdate = jiezhirq.getText().toString();
			String linkman = chezhu.getEditableText().toString();
			String tel = lianxifangshi.getEditableText().toString();
			AbRequestParams ap = new AbRequestParams();
			ap.put("depProvince", depProvince);
			ap.put("depPrefecture", depPrefecture);
			ap.put("depCounty", depCounty);
			ap.put("typeno", String.valueOf(typeno));
			ap.put("typename", hezuotype.getText().toString());
			ap.put("infotitle", infotitle);
			ap.put("content", content);
			ap.put("remark", "");
			// Without the radio1 tick the date is sent as an empty string, even if one was picked.
			if (isback == 1) {
				ap.put("yxdate", yxdate);
			} else {
				ap.put("yxdate", "");
			}
			ap.put("pos_x", BaseApplication.mInstance.pos_x);
			ap.put("pos_y", BaseApplication.mInstance.pos_y);
			ap.put("linkman", linkman);
			ap.put("tel", tel);
			ap.put("mob",
					StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
			ap.put("qq",
					StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.QQ));
			ap.put("memberno",
					StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
			new HttpUtils(thisActivity).request(DConfig.getUrl("AddBusinessInfo"), ap,
					new FHandler() {
						@Override
						public void handleMessage(Message msg) {
							// On success this leaves the same way as the rightTxt link: it closes
							// this screen and opens MyActivity with action 0 and type 4, unless the
							// user has already left it.
							if (checkStatus(msg)) {
								ToastUtil.showShortToast("发布合作机会成功");
								if (getActivity() == null) {
									return;
								}
								getActivity().finish();
								Intent intent = new Intent(thisActivity,
										MyActivity.class);
								intent.putExtra("action", 0);
								intent.putExtra("type", 4);
								startActivity(intent);
							}
						}
					}, null);
		}
	}

	private void sendAddrRequest(String PID) {
		AbRequestParams ap = new AbRequestParams();
		ap.put("flag", String.valueOf(ssqType));
		// Integer.parseInt throws for an empty or non-numeric id, and nothing here catches it.
		int pid = Integer.parseInt(PID);
		// single-digit and three-digit ids are sent with a leading zero
		if ((pid < 10 && pid > 0)
				|| (pid > 99 && pid < 1000))
			PID = "0" + PID;
		ap.put("PID", PID);
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetProvince"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if (checkStatus) {
						List<DialogEntity> tempList = new ArrayList<DialogEntity>();
						JSONObject json = (JSONObject) msg.obj;
						JSONArray listitem = json.optJSONArray("listitem");
						// optJSONArray returns null when listitem is not an array; the branch
						// below then reads it as a single object.
						if (listitem != null) {
							for (int i = 0; i < listitem.length(); i++) {
								JSONObject itemObj = listitem
										.optJSONObject(i);
								tempList.add(new DialogEntity(itemObj
										.optString("subitem1"), itemObj
										.optString("subitem2")));
							}
						} else {
							// If listitem is neither an array nor an object, optObj is null, and
							// the resulting exception lands in the catch below, which shows the
							// no-data toast.
							JSONObject optObj = json.optJSONObject("listitem");
							tempList.add(new DialogEntity(optObj
									.optString("subitem1"), optObj
									.optString("subitem2")));
						}
						// The chosen item comes back through the listener set in onCreateView and
						// is routed there by ssqType.
						dialogComSHQUtil.showDialog(tempList);
					}
				} catch (Exception e) {
					ToastUtil.showShortToast("没查询到数据");
				}
			}
		}, null);
	}

	private void sendBusinessTypeRequest() {
		AbRequestParams ap = new AbRequestParams();
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetBusinessType"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					List<DialogEntity> tempList = new ArrayList<DialogEntity>();
					JSONObject json = (JSONObject) msg.obj;
					// This handler expects listitem to be an array.
					JSONArray listitem = json.optJSONArray("listitem");
					for (int i = 0; i < listitem.length(); i++) {
						JSONObject itemObj = listitem
								.optJSONObject(i);
						tempList.add(new DialogEntity(itemObj
								.optString("subitem1"), itemObj
								.optString("subitem2")));
					}
					dialogComSHQUtil.showDialog(tempList);
				}
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
		// A date picker is built on every click, whatever the view, but only the jiezhirq case
		// uses it.
		final View timepickerview = LayoutInflater.from(thisActivity)
				.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(thisActivity);
		final WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0; it is passed to initDateTimePicker
		// unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		wheelMain.initDateTimePicker(year, month, day);
		switch (v.getId()) {
		case R.id.province_start:
			ssqType = 0;
			// The province list is requested with id "0", which sendAddrRequest leaves without a
			// leading zero.
			sendAddrRequest("0");
			break;
		case R.id.prefecture_start:
			// A prefecture lookup needs a province id, and a county lookup below needs a
			// prefecture id; without one, only a toast is shown.
			if (StringUtils.isEmpty(proPid)) {
				ToastUtil.showLongToast("请选择市级");
			} else {
				ssqType = 1;
				sendAddrRequest(proPid);
			}
			break;
		case R.id.county_start:
			if (StringUtils.isEmpty(prePid)) {
				ToastUtil.showLongToast("请选择区级(县)");
			} else {
				ssqType = 2;
				sendAddrRequest(prePid);
			}
			break;
		case R.id.hezuotype:
			// 3 falls into the listener's else branch, so the chosen item fills hezuotype and
			// typeno.
			ssqType = 3;
			sendBusinessTypeRequest();
			break;
		case R.id.jiezhirq:
			MyAlertDialog dialog = new MyAlertDialog(thisActivity)
					.builder()
					.setTitle("选择时间")
					.setView(timepickerview)
					.setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
			dialog.setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The wheel's time is read only on confirm; cancelling leaves jiezhirq as it
					// was.
					jiezhirq.setText(wheelMain.getTime());
				}
			});
			dialog.show();
			break;
		case R.id.radio1:
			// Each tap flips isback and swaps the tick image to match, so the image always shows
			// whether the date will be sent.
			if (isback == 0) {
				isback = 1;
				radio1.setImageResource(R.drawable.hy_d_gou);
			} else {
				isback = 0;
				radio1.setImageResource(R.drawable.hy_d_gou_n);
			}
			break;
		case R.id.submitBtn:
			sendRequest();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		case R.id.rightTxt:
			// Opens MyActivity with the same action and type extras the submit success handler
			// uses, but this screen stays open.
			Intent intent = new Intent(thisActivity, MyActivity.class);
			intent.putExtra("action", 0);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		}
	}
}
