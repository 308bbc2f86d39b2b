/*
 * Drives a member sign-up screen: a form for account, password, identity and address, a request
 * for a verification code, and a post of the form to the RegisterUser endpoint. Every click goes
 * to onClick, which either validates and sends a request or starts an address pick by setting
 * ssqType before calling sendAddrRequest. The address reply refills the list shared with the
 * dialog's adapter, and the item click listener reads ssqType again to decide whether the pick
 * fills province, city or county and which parent id (proPid, prePid) the next level will query.
 * Both the query and the pick therefore rely on ssqType not changing between them.
 */
package com.zenvabex.wlw.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.DialogAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.username)
	EditText username;// 注册用户名
	@InjectView(R.id.pWord)
	EditText pWord;// 密码
	@InjectView(R.id.surepWord)
	EditText surepWord;// 确认密码
	@InjectView(R.id.userealname)
	EditText userealname;// 真实姓名
	@InjectView(R.id.cardNum)
	EditText cardNum;// 身份证号
	@InjectView(R.id.code)
	EditText code;
	@InjectView(R.id.province)
	TextView province;// 省
	@InjectView(R.id.prefecture)
	TextView prefecture;// 市
	@InjectView(R.id.county)
	TextView county;// 县
	@InjectView(R.id.checkSelect)
	ImageView checkSelect;
	@InjectView(R.id.codeBtn)
	ImageButton codeBtn;// 获取验证码
	@InjectView(R.id.regBtn)
	ImageButton regBtn;// 注册

	private Dialog dialog;
	private DialogAdapter dialogAdapter;
	/**
	 * Also handed to dialogAdapter in initDialog; sendAddrRequest clears and refills this same
	 * list in place, and the item click listener indexes it by the clicked position.
	 */
	private List<DialogEntity> list = new ArrayList<DialogEntity>();
	/**
	 * Starts at 0, is toggled between 0 and 1 by checkSelect, and is sent as the priority
	 * parameter on registration.
	 */
	private int priority;
	private int ssqType;// ssqType==0：省 ssqType==1：市 ssqType==2：县
	private String proPid;// 省Id
	private String prePid;// 市Id
	private String couPid;// 县Id

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.register_fragment, container, false);
		// Injection must come before initView, which registers this fragment as click listener on
		// the injected views; initDialog then builds the address picker once for each view
		// creation.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		initDialog();
		return body;
	}

	private void initView() {
		title.setText("56135会员注册");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setText("登录");
		rightTxt.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		regBtn.setOnClickListener(this);
		province.setOnClickListener(this);
		prefecture.setOnClickListener(this);
		county.setOnClickListener(this);
		checkSelect.setOnClickListener(this);
	}

	private void initDialog() {
		// One dialog serves all three address levels; only the contents of list change between
		// uses.
		dialog = new Dialog(thisActivity, R.style.MyDialogStyle2);
		dialog.setContentView(R.layout.dialog_listview);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		ListView dialog_list = dialog.findViewById(R.id.dialog_list);
		dialogAdapter = new DialogAdapter(thisActivity, list);
		dialog_list.setAdapter(dialogAdapter);
		dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the level being picked is updated, and choosing a province clears the city
				// and county picked under the old one.
				switch (ssqType) {
				// subitem2 of the picked entry is shown as the name, and subitem1 is kept as the
				// id that the next level queries with.
				case 0:
					province.setText(list.get(position).getSubitem2());
					proPid = list.get(position).getSubitem1();
					prefecture.setText("");
					county.setText("");
					prePid = null;
					couPid = null;
					dialog.dismiss();
					break;
				case 1:
					prefecture.setText(list.get(position).getSubitem2());
					prePid = list.get(position).getSubitem1();
					dialog.dismiss();
					break;
				case 2:
					county.setText(list.get(position).getSubitem2());
					couPid = list.get(position).getSubitem1();
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}

	/*
	 * 注册请求
	 */
	private void sendRegBtnRequest() {
		String usernameStr = username.getEditableText().toString().trim();
		String userealnameStr = userealname.getEditableText().toString().trim();
		String psWordStr = pWord.getEditableText().toString().trim();
		String surepWordStr = surepWord.getEditableText().toString().trim();
		String cardNumStr = cardNum.getEditableText().toString().trim();
		String codeStr = code.getEditableText().toString().trim();
		// Checks run in this order and only the first failure is reported; the three address
		// fields are not checked and may be sent empty.
		if (StringUtils.isEmpty(usernameStr))
			ToastUtil.showShortToast("用户名不能为空");
		else if (StringUtils.isEmpty(userealnameStr))
			ToastUtil.showShortToast("真实姓名不能为空");
		else if (StringUtils.isEmpty(psWordStr))
			ToastUtil.showShortToast("密码不能为空");
		else if (StringUtils.isEmpty(surepWordStr))
			ToastUtil.showShortToast("确认密码不能为空");
		else if (!psWordStr.equals(surepWordStr)) {
			ToastUtil.showShortToast("确认密码与密码不一致");
			// Only the confirmation is cleared, so the user retypes just the second entry.
			surepWord.setText("");
		} else if (StringUtils.isEmpty(cardNumStr))
			ToastUtil.showShortToast("身份证号不能为空");
		else if (StringUtils.isEmpty(codeStr))
			ToastUtil.showShortToast("验证码不能为空");
		else {
			AbRequestParams ap = new AbRequestParams();
			ap.put("username", usernameStr);
			ap.put("name", userealnameStr);
			ap.put("pwd", psWordStr);
			ap.put("IDNo", cardNumStr);
			// The address goes out as the displayed names, not as the ids held in proPid and
			// prePid.
			ap.put("Province", province.getText().toString());
			ap.put("Prefecture", prefecture.getText().toString());
			ap.put("County", county.getText().toString());
			ap.put("priority", String.valueOf(priority));
			ap.put("mobcode", codeStr);
			new HttpUtils(thisActivity).request(DConfig.getUrl("RegisterUser"),
					ap, new FHandler() {
						@Override
						public void handleMessage(Message msg) {
							// On acceptance the host activity is closed; otherwise the form is
							// left as typed.
							if (checkStatus(msg)) {
								ToastUtil.showShortToast("注册成功");
								getActivity().finish();
							}
						}
					}, null);
		}
	}

	/*
	 * 获取验证码请求
	 */
	private void sendCodeBtnRequest() {
		String usernameStr = username.getEditableText().toString().trim();
		if (StringUtils.isEmpty(usernameStr)) {
			ToastUtil.showShortToast("用户名不能为空");
		} else {
			AbRequestParams ap = new AbRequestParams();
			// The username is what gets sent as Mob for the code; the reply is only passed to
			// checkStatus and nothing is stored here.
			ap.put("Mob", usernameStr);
			new HttpUtils(thisActivity).request(DConfig.getUrl("GetRegCode"),
					ap, new FHandler() {

						@Override
						public void handleMessage(Message msg) {
							checkStatus(msg);
						}
					}, null);
		}
	}

	/*
	 * 省市县
	 */
	private void sendAddrRequest(String PID) {
		// 上一级尚未选择
		if (PID == null)
			return;
		AbRequestParams ap = new AbRequestParams();
		ap.put("flag", String.valueOf(ssqType));// flag==0：省 flag==1：市
												// flag==2：县
		int pid = Integer.parseInt(PID);
		// Ids from 1 to 9 or from 100 to 999 get a leading zero, so "5" becomes "05" and "310"
		// becomes "0310", while the province query's "0", "12" and "1234" pass unchanged; the test
		// uses the numeric value, so "05" parses to 5 and would be sent as "005".
		ap.put(
				"PID",
				(pid < 10 && pid > 0)
						|| (pid > 99 && pid < 1000) ? "0" + PID : PID);

		new HttpUtils(thisActivity).request(DConfig.getUrl("GetProvince"), ap,
				new FHandler() {

					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg)) {
							// The previous level's entries are removed before parsing.
							list.clear();
							try {
								JSONObject json = (JSONObject) msg.obj;
								JSONArray listitem = json
										.optJSONArray("listitem");
								// optJSONArray gives null when listitem holds a single object, so
								// that case falls to optJSONObject; if listitem is missing
								// altogether optObj is null and the resulting exception is caught
								// below.
								if (listitem != null) {
									for (int i = 0; i < listitem.length(); i++) {
										JSONObject itemObj = listitem
												.optJSONObject(i);
										list.add(new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2")));
									}
								} else {
									JSONObject optObj = json.optJSONObject("listitem");
									list.add(new DialogEntity(optObj.optString("subitem1"), optObj.optString("subitem2")));
								}
								dialogAdapter.refreshAdapter(list);
								// The dialog opens only after a successful parse; a failed parse
								// shows the toast instead of the list.
								dialog.show();
							} catch (Exception e) {
								ToastUtil.showShortToast("没查询到数据");
							}
						}
					}
				}, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regBtn:// 注册
			sendRegBtnRequest();
			break;
		case R.id.codeBtn:
			sendCodeBtnRequest();
			break;
		case R.id.province:// 省
			// ssqType is set before the request because both the flag sent and the later dialog
			// pick read it; "0" is the parent id used for the top level.
			ssqType = 0;
			sendAddrRequest("0");
			break;
		case R.id.prefecture:
			ssqType = 1;
			// proPid stays null until a province is picked, and then sendAddrRequest returns
			// without querying.
			sendAddrRequest(proPid);
			break;
		case R.id.county:
			ssqType = 2;
			// prePid is cleared by every new province pick, so the county list needs a fresh city
			// pick first.
			sendAddrRequest(prePid);
			break;
		case R.id.checkSelect:
			// Flips priority and the checkbox image together, keeping the icon in step with the
			// value sent on registration.
			if (priority == 0) {
				priority = 1;
				checkSelect.setImageResource(R.drawable.reg_88);// 按钮被选中
			} else {
				priority = 0;
				checkSelect.setImageResource(R.drawable.reg_8);// 按钮未被选中
			}
			break;
		// Both the back button and the login text close the whole host activity, not just this
		// fragment.
		case R.id.back_btn:
			thisActivity.finish();
			break;
		case R.id.rightTxt:
			thisActivity.finish();
			break;
		default:
			break;
		}
	}

}
