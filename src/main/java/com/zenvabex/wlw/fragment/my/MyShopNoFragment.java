/*
 * Runs a form that registers a new shop or edits an existing one: it inflates and binds the
 * widgets, attaches listeners, and in edit mode (argument flag 2) prefills the fields from a JSON
 * argument. Province, city, county, company type and picture type are all chosen through one
 * shared DialogComSHQUtil. Each click first records in start_end (and, for places, in ssqType)
 * which label the next pick fills, then fetches that list from the server. Submitting reads every
 * field, posts them to EditShop or RegisterShop, and on success finishes the activity with
 * RESULT_OK. A separate camera or gallery flow shows the chosen picture in the camera image.
 */
package com.zenvabex.wlw.fragment.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopNoFragment extends BaseFragment implements View.OnClickListener {
	@InjectView(R.id.introduce)
	EditText introduce;
	@InjectView(R.id.uploadZheng)
	LinearLayout uploadZheng;
	@InjectView(R.id.county_start)
	TextView county_start;
	@InjectView(R.id.isPicture)
	TextView isPicture;
	@InjectView(R.id.IDCard)
	EditText IDCard;
	@InjectView(R.id.submitBtn)
	ImageButton submitBtn;
	@InjectView(R.id.province_start)
	TextView province_start;
	@InjectView(R.id.isopen2)
	ImageView isopen2;
	@InjectView(R.id.isopen1)
	ImageView isopen1;
	@InjectView(R.id.postcode)
	EditText postcode;
	@InjectView(R.id.addr)
	EditText addr;
	@InjectView(R.id.mainop)
	EditText mainop;
	@InjectView(R.id.employeeno)
	EditText employeeno;
	@InjectView(R.id.registfund)
	EditText registfund;
	@InjectView(R.id.radio2)
	ImageView radio2;
	@InjectView(R.id.prefecture_start)
	TextView prefecture_start;
	@InjectView(R.id.www)
	EditText www;
	@InjectView(R.id.company)
	EditText company;
	@InjectView(R.id.companyType)
	TextView companyType;
	@InjectView(R.id.radio1)
	ImageView radio1;
	@InjectView(R.id.camera)
	ImageView camera;
	@InjectView(R.id.setuptime)
	EditText setuptime;
	/**
	 * One dialog instance serves every picker, so which label a pick lands in depends on start_end
	 * and ssqType at the moment the user taps an item.
	 */
	private DialogComSHQUtil dialogComSHQUtil;
	
	private String shoptype = "0";// 商户性质
	private int ssqType;// 区分是选择市级和区级(县级)
	private String proPid, prePid, couPid;// 区分市区县的pid
	/**
	 * 0 means a place picker (ssqType gives the level), 1 the company type and 2 the picture type;
	 * the dialog listener in onCreateView reads it.
	 */
	private int start_end;// 区分3个点击按钮的点击
	/**
	 * Holds subitem1 of the picked picture-type item; it stays null until one is picked.
	 */
	private String isPictureID;// 选择否是图片
	private int flag = 1; // 区分去注册商铺还是编辑商铺 1注册 2编辑
	/**
	 * Renewed with a timestamped name whenever a photo source is chosen. The camera result is read
	 * back from filePath + imageName, so the name must not change between capture and result.
	 */
	private String imageName = "";
	/**
	 * The trailing slash lets filePath + imageName form a full file path.
	 */
	private String filePath = Environment.getExternalStorageDirectory() + "/Download/";
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and injection must come first because initView attaches listeners to the
		// injected fields and may prefill them.
		body = inflater.inflate(R.layout.my_shop_fragment, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		dialogComSHQUtil = new DialogComSHQUtil(thisActivity);// 创建市区县公共
		dialogComSHQUtil.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
			@Override
			public void onDialogItemClick(DialogEntity dialogEntity) {
				// Routes each pick by start_end. 0 fills one place level and keeps its subitem1 as
				// the pid for the next level's request; 1 fills only the company-type label; 2
				// fills the picture-type label and keeps its id.
				if (start_end == 0) {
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
					companyType.setText(dialogEntity.getSubitem2());
				} else if (start_end == 2) {
					isPicture.setText(dialogEntity.getSubitem2());
					isPictureID = dialogEntity.getSubitem1();
				}
			}
		});
		return body;
	}

	private void initView() {
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		title.setText("我的商铺");
		submitBtn.setOnClickListener(this);
		province_start.setOnClickListener(this);
		prefecture_start.setOnClickListener(this);
		county_start.setOnClickListener(this);
		radio1.setOnClickListener(this);
		radio2.setOnClickListener(this);
		isopen1.setOnClickListener(this);
		isopen2.setOnClickListener(this);
		companyType.setOnClickListener(this);
		isPicture.setOnClickListener(this);
		uploadZheng.setOnClickListener(this);
		try {
			// If there are no arguments, the exception is thrown before flag is assigned, so flag
			// stays 1 (register). A missing key yields 0, which also registers. A JSON error is
			// caught below and leaves the fields filled up to that point.
			flag = getArguments().getInt("flag");
			if (flag == 2) {// 编辑商铺进来
				String listitemJson = getArguments().getString("listitem");
				JSONObject listitem = new JSONObject(listitemJson);
				// Only the labels are filled here; proPid and prePid stay unset, so the city and
				// county pickers refuse until a province is picked again.
				province_start.setText(listitem.optString("province"));
				prefecture_start.setText(listitem.optString("prefecture"));
				county_start.setText(listitem.optString("county"));
				addr.setText(listitem.optString("addr"));
				companyType.setText(listitem.optString("companytype"));
				// The shop nature (isshop "0" or "1") is kept unless the user ticks the other box.
				if ("1".equals(listitem.optString("isshop"))) {
					// performClick runs onClick for radio2, which sets shoptype to "1" and swaps
					// the two check images together.
					radio2.performClick();
				}
				company.setText(listitem.optString("company"));
				registfund.setText(listitem.optString("regfund"));
				employeeno.setText(listitem.optString("EmployeeNum"));
				www.setText(listitem.optString("CompanyUrl"));
				setuptime.setText(listitem.optString("setuptime"));
				mainop.setText(listitem.optString("MainOP"));
				introduce.setText(listitem.optString("introduce"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 省市区接口
	 * 1市级（参数流水号/省级） 2区级(县级)（参数市级流水号）
	 */
	private void sendAddrRequest(String PID) {
		AbRequestParams ap = new AbRequestParams();
		ap.put("flag", String.valueOf(ssqType));
		// parseInt throws NumberFormatException for non-numeric text and nothing here catches it.
		// The onClick callers pass "0" or a pid they have already checked is not empty.
		int pid = Integer.parseInt(PID);
		// Values 1–9 gain one leading zero ("5" becomes "05"), and so do 100–999 ("123" becomes
		// "0123"). 0, 10–99 and 1000 and up pass unchanged. ssqType is sent as flag, so it must be
		// set before this call.
		ap.put("PID", (pid < 10 && pid > 0) || (pid > 99 && pid < 1000) ? "0" + PID : PID);
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetProvince"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if (checkStatus) {
						List<DialogEntity> tempList = new ArrayList<DialogEntity>();
						JSONObject json = (JSONObject) msg.obj;
						// optJSONArray returns null when listitem is a single object rather than
						// an array, and the else branch wraps that one object. If listitem is
						// absent, optObj is null and the catch below shows the no-data toast.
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
						// Only shows the options; the listener set in onCreateView handles the
						// pick later.
						dialogComSHQUtil.showDialog(tempList);
					}
				} catch (Exception e) {
					ToastUtil.showShortToast("没查询到数据");
				}
			}
		}, null);
	}

	/**
	 * 注册或编辑商铺接口
	 */
	private void sendRequest() {
		// The place values sent are the label texts, not proPid, prePid or couPid, so labels
		// prefilled in edit mode are sent exactly as loaded.
		String depProvince = province_start.getText().toString();
		String depPrefecture = prefecture_start.getText().toString();
		String depCounty = county_start.getText().toString();
		String companyStr = company.getEditableText().toString();
		String addrStr = addr.getEditableText().toString();
		String postcodeStr = postcode.getEditableText().toString();
		String companyTypeStr = companyType.getText().toString();
		String mainopStr = mainop.getEditableText().toString();
		String IDCardStr = IDCard.getEditableText().toString();
		String setuptimeStr = setuptime.getEditableText().toString();
		String employeenoStr = employeeno.getEditableText().toString();
		String wwwStr = www.getEditableText().toString();
		String introduceStr = introduce.getEditableText().toString();
		String registfundStr = registfund.getEditableText().toString();
		AbRequestParams ap = new AbRequestParams();
		ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
		ap.put("memberNo", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		// "0" or "1", set by the radio1 and radio2 clicks; it defaults to "0".
		ap.put("isshop", shoptype);
		ap.put("company", companyStr);
		ap.put("province", depProvince);// 地带名称
		ap.put("prefecture", depPrefecture);
		ap.put("county", depCounty);
		ap.put("addr", addrStr);
		ap.put("postcode", postcodeStr);
		ap.put("companyType", companyTypeStr);
		ap.put("mainop", mainopStr);
		ap.put("isPicture", String.valueOf(isPictureID));
		ap.put("IDCard", IDCardStr);
		ap.put("setuptime", setuptimeStr);
		ap.put("employeeno", employeenoStr);
		ap.put("www", wwwStr);
		ap.put("introduce", introduceStr);
		ap.put("registfund", registfundStr);
		String url;
		// flag 2 (edit mode, from the arguments) posts to EditShop; any other value, including the
		// default 1, posts to RegisterShop.
		if (flag == 2) {// 编辑商铺
			url = "EditShop";
		} else {
			url = "RegisterShop";
		}
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				// When checkStatus(msg) is false, nothing happens here and the form stays open
				// with its input.
				if (checkStatus(msg)) {
					if (flag == 2) {// 编辑跟注册返回时不一样
						ToastUtil.showShortToast("修改商铺成功");
						// Both paths report RESULT_OK (-1), so the caller knows a shop exists.
						thisActivity.setResult(Activity.RESULT_OK);
						getActivity().finish();
					} else {
						ToastUtil.showShortToast("开通商铺成功");
						thisActivity.setResult(Activity.RESULT_OK);
						getActivity().finish();
					}

				}
			}

		}, null);
	}

	/**
	 * 公司类型接口/是否有营业执照图片
	 */
	private void sendCompanyTypeRequest(String url) {
		AbRequestParams ap = new AbRequestParams();
		// No parameters are sent; the url alone selects the list, either GetCompanyType or
		// GetPictureType from onClick.
		new HttpUtils(thisActivity).request(DConfig.getUrl(url), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					List<DialogEntity> tempList = new ArrayList<DialogEntity>();
					JSONObject json = (JSONObject) msg.obj;
					// This handler reads listitem only as an array of subitem1/subitem2 objects,
					// with no single-object branch like the place handler has.
					JSONArray listitem = json.optJSONArray("listitem");
					for (int i = 0; i < listitem.length(); i++) {
						JSONObject itemObj = listitem.optJSONObject(i);
						tempList.add(new DialogEntity(itemObj.optString("subitem1"), itemObj.optString("subitem2")));
					}
					dialogComSHQUtil.showDialog(tempList);
				}
			}
		}, null);
	}

	/**
	 * 省市区接口，与sendAddrRequest相同，但不捕获解析异常
	 */
	private void sendShopRequest(String PID) {
		AbRequestParams ap = new AbRequestParams();
		ap.put("flag", String.valueOf(ssqType));
		int pid = Integer.parseInt(PID);
		ap.put("PID", (pid < 10 && pid > 0) || (pid > 99 && pid < 1000) ? "0" + PID : PID);
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetProvince"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					List<DialogEntity> tempList = new ArrayList<DialogEntity>();
					JSONObject json = (JSONObject) msg.obj;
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
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province_start:// 选择省/直辖市按钮
			// A new province makes the lower levels stale, so their labels go back to placeholders
			// and their pids are cleared. The city and county pickers then refuse until new picks
			// are made.
			prefecture_start.setText("市级");
			prePid = "";
			county_start.setText("区级(县)");
			couPid = "";
			ssqType = 0;
			start_end = 0;
			// "0" is passed as the root id for the province list; it parses to 0 and is sent
			// without padding.
			sendAddrRequest("0");
			break;
		case R.id.prefecture_start:// 选择市级按钮
			// proPid is set only by a province pick in the dialog listener; until it holds a
			// value, no city request is sent.
			if (StringUtils.isEmpty(proPid)) {
				ToastUtil.showLongToast("请选择市级");
			} else {
				county_start.setText("区级(县)");
				couPid = "";
				ssqType = 1;
				start_end = 0;
				sendAddrRequest(proPid);
			}
			break;
		case R.id.county_start:// 选择区级（县）
			if (StringUtils.isEmpty(prePid)) {
				ToastUtil.showLongToast("请选择区级(县)");
			} else {
				ssqType = 2;
				start_end = 0;
				sendAddrRequest(prePid);
			}
			break;
		case R.id.radio1:
			// radio1 and radio2 act as a pair: each click sets shoptype and shows the checked
			// image on one and the unchecked image on the other.
			shoptype = "0";
			radio1.setImageResource(R.drawable.hy_d_gou);
			radio2.setImageResource(R.drawable.hy_d_gou_n);
			break;
		case R.id.radio2:
			shoptype = "1";
			radio2.setImageResource(R.drawable.hy_d_gou);
			radio1.setImageResource(R.drawable.hy_d_gou_n);
			break;
		case R.id.submitBtn:
			sendRequest();
			break;
		case R.id.companyType:
			// start_end must be set before the request so that the shared dialog's listener writes
			// into the right label.
			start_end = 1;
			sendCompanyTypeRequest("GetCompanyType");
			break;
		case R.id.isPicture:
			start_end = 2;
			sendCompanyTypeRequest("GetPictureType");
			break;
		// Only the images swap here; no field records this choice and sendRequest sends nothing
		// for it.
		case R.id.isopen1:
			isopen1.setImageResource(R.drawable.hy_d_gou);
			isopen2.setImageResource(R.drawable.hy_d_gou_n);
			break;
		case R.id.isopen2:
			isopen1.setImageResource(R.drawable.hy_d_gou_n);
			isopen2.setImageResource(R.drawable.hy_d_gou);
			break;
		case R.id.uploadZheng:
			showPhotoDialog();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	
	/**
	 * 弹出拍照/相册选择对话框
	 */
	private void showPhotoDialog() {

		final AlertDialog dlg = new AlertDialog.Builder(thisActivity).create();
		// The custom layout is set after show(), once the dialog window exists, so it replaces the
		// default AlertDialog content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.alertdialog);

		TextView tv_paizhao = window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath") public void onClick(View v) {
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera writes the image to this file and the result intent
				// may carry no data, which is why onActivityResult decodes the file itself.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath, imageName)));
				startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
				dlg.cancel();
			}
		});

		TextView tv_xiangce = window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The gallery path also renews imageName, but its result is decoded from the
				// picked file's own path.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dlg.cancel();
			}
		});
	}

	/**
	 * 接收拍照或相册返回的图片并显示
	 */
	@SuppressLint("SdCardPath")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result is ignored entirely, and the super call is skipped as well.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
				// decodeFile returns null if the file is missing or is not an image, and
				// setImageBitmap(null) then clears the view.
				Bitmap bitmap = BitmapFactory.decodeFile(filePath + imageName);
				camera.setImageBitmap(bitmap);
				break;
			case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
				if (data != null && data.getData() != null) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					// Looks up the MediaStore DATA column for the content Uri so that the image
					// can be decoded from a file path.
					Cursor cursor = thisActivity.getContentResolver().query(uri, proj, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(proj[0]);
						// The picked file's own full path; filePath stays the camera's directory. A
						// provider without the path column gives none.
						String picked = columnIndex < 0 ? null : cursor.getString(columnIndex);
						cursor.close();
						if (picked == null) {
							ToastUtil.showShortToast("选择图片文件出错");
						} else {
							Bitmap bitmap1 = BitmapFactory.decodeFile(picked);
							camera.setImageBitmap(bitmap1);
						}
					}
				} else {
					ToastUtil.showShortToast("选择图片文件出错");
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 时间戳获取相机图片名称
	 */
	@SuppressLint("SimpleDateFormat")
	private String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		// Month, day, hour, minute and second, then milliseconds padded to at least two digits (7
		// ms gives "07", 123 ms gives "123"). Names are therefore 12 or 13 characters long and
		// carry no year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}
}
