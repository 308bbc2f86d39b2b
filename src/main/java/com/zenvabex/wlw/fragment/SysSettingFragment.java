/*
 * Settings screen fragment: onCreateView inflates the layout, registers a download-complete
 * receiver, injects the views and wires their clicks, and onDestroyView unregisters the receiver.
 * The rows start a version check, open the password fragment in place, or fetch a phone list whose
 * chosen entry opens the dialer; the button logs out. A version reply with an update stores
 * downloadurl and shows a dialog whose handler starts a DownloadManager download, saving its id.
 * The receiver matches a finished download against that id and opens the installer only if the
 * APK's package name and signatures match the installed app.
 */
package com.zenvabex.wlw.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.entity.UserInfo;
import com.zenvabex.wlw.utils.DialogComSHQUtil;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

/**
 * 系统设置
 */
public class SysSettingFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * These package-private fields are assigned by SysSettingFragment$$ViewInjector, which sits in
	 * the same package.
	 */
	@InjectView(R.id.my_linear_bg1)
	LinearLayout my_linear_bg1;

	@InjectView(R.id.my_linear_bg3)
	LinearLayout my_linear_bg3;

	@InjectView(R.id.loginOutBtn)
	Button loginOutBtn;
	@InjectView(R.id.my_linear_bg2)
	LinearLayout my_linear_bg2;

	/**
	 * Built anew on every onCreateView; sendRequest's reply feeds it the list, and its item
	 * listener dials the chosen entry.
	 */
	private DialogComSHQUtil dialogComSHQUtil;

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.sys_setting_fragment, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);

		// 注册下载完成广播
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// The receiver hears every download-complete broadcast; onReceive acts only on the id this
		// fragment enqueued. It is unregistered when the view goes, in onDestroyView.
		getActivity().registerReceiver(completeReceiver, filter);

		// 注入view
		ButterKnife.inject(this, body);
		// initView must come after ButterKnife.inject, since it calls methods on the injected
		// fields.
		initView();

		dialogComSHQUtil = new DialogComSHQUtil(thisActivity);
		dialogComSHQUtil
				.setDialogItemListener(new DialogComSHQUtil.OnDialogItemListener() {
					@Override
					public void onDialogItemClick(DialogEntity dialogEntity) {
						// ACTION_DIAL only opens the dialer with the number filled in; e.g.
						// subitem2 "123" becomes the data "tel:123", and the user still places the
						// call.
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:"
								+ dialogEntity.getSubitem2()));
						thisActivity.startActivity(intent);
					}
				});

		return body;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(completeReceiver);
	}

	private void initView() {
		title.setText("系统设置");
		back_btn.setVisibility(View.VISIBLE);

		back_btn.setOnClickListener(this);
		my_linear_bg1.setOnClickListener(this);
		my_linear_bg2.setOnClickListener(this);
		my_linear_bg3.setOnClickListener(this);
		loginOutBtn.setOnClickListener(this);

		// SharePUtil.get returns false when the key is absent, so the button keeps its layout
		// visibility unless a login was recorded.
		if (SharePUtil.get("is_login", false)) {
			loginOutBtn.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 发送请求
	 */
	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetLinkTel"), ap,
				new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						// checkStatus decides whether the reply is usable; on false nothing is
						// shown.
						if (!checkStatus(msg))
							return;

						List<DialogEntity> tempList = new ArrayList<DialogEntity>();
						// Each listitem becomes DialogEntity(subitem1, subitem2); optString yields
						// "" for a missing key, so an incomplete item still adds an entry.
						JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject) msg.obj);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							tempList.add(new DialogEntity(itemObj
									.optString("subitem1"), itemObj
									.optString("subitem2")));
						}

						// 弹出对话框
						dialogComSHQUtil.showDialog(tempList);
					}
				}, null);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.my_linear_bg1:
			updateVersion();
			break;

		case R.id.my_linear_bg2:
			// The password screen replaces whatever is in fwzxContianer rather than starting a new
			// activity.
			replaceFrag(R.id.fwzxContianer, new SysPswFragment());
			break;

		case R.id.my_linear_bg3:
			this.sendRequest();
			break;

		case R.id.loginOutBtn:
			// The saved user, avatar and login flag are cleared, and the member in memory too,
			// before LoginActivity starts; finishing this activity drops settings from the back stack.
			SharePUtil.remove("user_info");
			SharePUtil.remove("headurl");
			SharePUtil.put("is_login", false);
			BaseApplication.mInstance.userInfo = new UserInfo();
			Intent intent = new Intent(thisActivity, LoginActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			getActivity().finish();
			break;

		case R.id.back_btn:
			getActivity().finish();
			break;
		default:
			break;
		}
	};
	
	/**
	 * 版本更新
	 */
	 private String downloadurl="";
	private void updateVersion(){
		AbRequestParams ap = new AbRequestParams();
		ap.put("appID", "1");
		// The installed version code is sent as updateId next to a fixed appID of "1".
		ap.put("updateId", String.valueOf(StringUtils.getVersionCode(getActivity())));
		new HttpUtils(getActivity()).request(DConfig.getUrl("GetVersionInfo"),
				ap, new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						try {
						// The reply is handled as XML: tags go through replaceHtmlTag, then
						// XML.toJSONObject turns it into JSON and the "response" element is read;
						// a missing element leaves json null, and that exception lands in the
						// catch too.
						JSONObject json = XML.toJSONObject(StringUtils.replaceHtmlTag(String.valueOf(msg.obj)))
									.optJSONObject("response");
							// Any result other than 1 means no update and only shows the toast.
							if (json.optInt("result") == 1) {
							// getJSONObject and getString throw on a missing key, so a reply
							// without "List", "updatelog" or "downloadUrl" ends in the catch with
							// its message toasted.
							JSONObject list=json.getJSONObject("List");										
							if (list != null && !list.isNull("listitem")) {
	                        	JSONObject listitem=list.optJSONObject("listitem");
	                        	if(listitem!=null){
	                        		String updatelog = listitem.getString("updatelog");
	                        		downloadurl = listitem.getString("downloadUrl");									
									DialogComSHQUtil.showDilogBytwoBtn(getActivity(), handler, updatelog);
	                        	}
	                        }
	                      } else {
							ToastUtil.showLongToast("当前已是最新版本");
						}
					} catch (Exception e) {						
						e.printStackTrace();
						ToastUtil.showShortToast(e.getMessage());
					}
				}
		}, null);
	}
	
	/**
	 * 下载
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Only DConfig.D_SURE acts; any other message.what is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DConfig.D_SURE:
				download(downloadurl);
				break;
			}
		};
	};
	
	private BroadcastReceiver completeReceiver = new BroadcastReceiver() {

		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// A broadcast with no id extra reads as 0, the same value id holds before any
				// download has started.
				long completedId = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				// The receiver is registered for all download completions, so this check limits it
				// to the latest download this fragment enqueued.
				if (id == completedId) {
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(completedId);
					DownloadManager dm = (DownloadManager) context
							.getSystemService(Context.DOWNLOAD_SERVICE);
					Cursor c = dm.query(query);
					c.getCount();
					int status_index = c
							.getColumnIndex(DownloadManager.COLUMN_STATUS);
					try {
						// An empty cursor makes moveToFirst false, and nothing happens.
						if (c.moveToFirst()) {
							if (DownloadManager.STATUS_SUCCESSFUL == c
									.getInt(status_index)) {
								int index = c
										.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
								String path = c.getString(index);
								// A failed download or a file that does not match this app's
								// package and signatures is left unopened.
								if (hasSameSigner(context, path)) {
									openApk(path);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Exceptions inside the try are caught, so the cursor is closed on both paths.
					c.close();
				}
			}
		}
	};

	/**
	 * Written by download and read by the receiver; a second download replaces it, so the
	 * completion of the earlier one no longer matches.
	 */
	private long id;

	/**
	 * Returns false for an unreadable archive, one with no signatures, or a different package
	 * name; otherwise both signature arrays are compared as sets, so order and repeats are
	 * ignored, e.g. installed {A} against archive {A, B} is false.
	 */
	private boolean hasSameSigner(Context context, String path) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(path,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// If the installed package info cannot be read, the archive is rejected.
			return false;
		}
	}

	/**
	 * Allows Wi-Fi or mobile data and hides the entry from the Downloads UI. Every download is
	 * saved under the same name in the app's external files directory. The returned id is kept for
	 * the receiver, which the download manager itself tells when the download ends.
	 */
	@SuppressLint("NewApi")
	public void download(String fileUrl) {
		DownloadManager manager = (DownloadManager) getActivity()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(fileUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		request.setVisibleInDownloadsUi(false);
		request.setDestinationInExternalFilesDir(getActivity(), null,
				"56135.apk");
		// enqueue returns at once; the id is the only link between this request and the broadcast
		// that ends it.
		id = manager.enqueue(request);
	}

	// 下载完成后打开安装包
	public void openApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Log.e("path", "--->" + path);
		// A file Uri with the package-archive MIME type hands the APK at path to whichever
		// activity installs packages.
		intent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
}
