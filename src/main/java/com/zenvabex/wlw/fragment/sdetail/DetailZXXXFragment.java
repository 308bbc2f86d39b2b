/*
 * Shows one dedicated-line listing's details and lets the user favorite it, follow its publisher,
 * dial its phone, quote a price or complain. onCreateView inflates the layout, binds views through
 * ButterKnife, wires the click handlers and fires sendRequest. That request's response fills the
 * views and sets detailEntity and the two state flags isCollectInfo and isAttentUser. onClick
 * reads those flags to choose between the add and cancel requests, and each request's success
 * handler flips its flag and swaps the icon. Most actions first send logged-out users to
 * LoginActivity.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.ComplaintActivity;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import org.json.JSONObject;

/*
 * 专线详细信息
 */
public class DetailZXXXFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Shared instance returned by getInstance. onDestroy clears it, so the next getInstance call
	 * builds a fresh fragment instead of returning a destroyed one.
	 */
	public static DetailZXXXFragment instance;

	@InjectView(R.id.pricememo)
	TextView pricememo;
	@InjectView(R.id.transtype)
	TextView transtype;
	@InjectView(R.id.timeinterval)
	TextView timeinterval;
	@InjectView(R.id.des)
	TextView des;
	@InjectView(R.id.getaddr)
	TextView getaddr;
	@InjectView(R.id.sendaddr)
	TextView sendaddr;
	@InjectView(R.id.remark)
	TextView remark;
	@InjectView(R.id.infotitle)
	TextView infotitle;
	@InjectView(R.id.lianxiBtn)
	ImageButton lianxiBtn;
	@InjectView(R.id.linktel)
	TextView linktel;
	@InjectView(R.id.infotype)
	TextView infotype;
	@InjectView(R.id.linkman)
	TextView linkman;
	@InjectView(R.id.baojiaBtn)
	ImageButton baojiaBtn;
	@InjectView(R.id.tousuBtn)
	ImageButton tousuBtn;
	@InjectView(R.id.iscredit)
	ImageView iscredit;
	@InjectView(R.id.dep)
	TextView dep;
	@InjectView(R.id.isget)
	ImageView isget;
	@InjectView(R.id.issend)
	ImageView issend;
	/**
	 * guanzhuBtn and shoucangBtn are TextViews whose left compound drawable shows the follow and
	 * favorite state.
	 */
	@InjectView(R.id.guanzhuBtn)
	TextView guanzhuBtn;
	@InjectView(R.id.shoucangBtn)
	TextView shoucangBtn;

	/**
	 * Advertisement block; it stays as the layout sets it until a successful detail response makes
	 * it visible.
	 */
	@InjectView(R.id.detail_common_ad)
	LinearLayout detail_common_ad;
	@InjectView(R.id.spread_title)
	TextView spread_title;
	@InjectView(R.id.spread_content)
	TextView spread_content;
	@InjectView(R.id.spread_linktel)
	TextView spread_linktel;

	/**
	 * Parsed listing; it is null until sendRequest succeeds, and the call, quote, complaint and
	 * follow actions check it before use.
	 */
	private DetailEntity detailEntity;
	/**
	 * Zero means not favorited, and any other value counts as favorited. That value is sent as
	 * colid when cancelling, so it doubles as the favorite record's id.
	 */
	private int isCollectInfo;
	/**
	 * Zero means the publisher is not followed; onClick sends the follow request on zero and the
	 * cancel request otherwise.
	 */
	private int isAttentUser;

	// 单例模式 获取实例
	public static DetailZXXXFragment getInstance() {
		// Creates the fragment only when none exists or the previous one was destroyed; otherwise
		// the same object comes back with whatever state and views it still holds.
		if (instance == null) {
			instance = new DetailZXXXFragment();
		}
		return instance;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must be inflated into body before ButterKnife.inject, because injection looks
		// the views up in body.
		body = inflater.inflate(R.layout.detail_zxxx, container, false);
		// 绑定ButterKnife
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		// initView and sendRequest come after injection because both touch the injected views.
		// title, rightBtn and back_btn are inherited from BaseFragment.
		initView();
		sendRequest();
		return body;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		title.setText("56135物流信息交易-专线信息");
		rightBtn.setVisibility(View.VISIBLE);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		// rightBtn and shoucangBtn share one onClick branch, so both toggle the same favorite
		// state.
		rightBtn.setOnClickListener(this);
		shoucangBtn.setOnClickListener(this);
		guanzhuBtn.setOnClickListener(this);
		lianxiBtn.setOnClickListener(this);
		baojiaBtn.setOnClickListener(this);
		tousuBtn.setOnClickListener(this);
	}

	/**
	 * 请求专线信息
	 */
	private void sendRequest() {
		AbRequestParams ap = new AbRequestParams();
		// The listing number comes from the shared CacheData. username and memberno pass through
		// StringUtils.replaceNULL here, unlike the follow and favorite requests, which send the
		// raw values.
		ap.put("infono", CacheData.getInstance().infono);
		ap.put("username",
				StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno",
				StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("GetPortlineInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				// Nothing below runs unless checkStatus accepts the response. Any exception while
				// filling views is printed and leaves the remaining views unfilled.
				boolean checkStatus = checkStatus(msg);
				try {
					if (checkStatus) {
						// 从api接口获得返回的数据
						JSONObject listitem = ((JSONObject) msg.obj)
								.optJSONObject("listitem");
						// The whole listitem is mapped onto DetailEntity for the quote and
						// complaint screens, while the views below read listitem directly.
						detailEntity = (DetailEntity) ParseJSONTools.getInstance()
								.fromJsonToJava(listitem, DetailEntity.class);

						pricememo.setText(listitem.optString("pricememo"));
						transtype.setText(listitem.optString("transtype"));
						timeinterval
								.setText(listitem.optString("timeinterval"));
						des.setText(listitem.optString("des"));
						getaddr.setText(listitem.optString("getaddr"));
						sendaddr.setText(listitem.optString("sendaddr"));
						remark.setText(listitem.optString("remark"));
						infotitle.setText(listitem.optString("infotitle"));
						// The phone number arrives under the key lintel, so it is copied into
						// detailEntity.linktel, which the call button dials. For example, lintel
						// 12345 with mobarea A shows 12345(A), and an empty mobarea shows just
						// 12345.
						detailEntity.linktel = listitem.optString("lintel");
						if (!StringUtils.isEmpty(listitem
								.optString("mobarea"))) {
							linktel.setText(listitem.optString("lintel") + "("
									+ listitem.optString("mobarea") + ")");
						} else {
							linktel.setText(listitem.optString("lintel"));
						}
						linkman.setText(listitem.optString("linkman"));
						infotype.setText(listitem.optString("infotype"));
						dep.setText(listitem.optString("dep"));

						// optInt yields 0 for a missing or non-numeric value, so only an explicit
						// 1 shows the checked icon; the same holds for iscredit and issend below.
						int isgetValue = listitem.optInt("isget");
						if (isgetValue == 1) {
							isget.setBackgroundResource(R.drawable.hy_d_gou);
						} else {
							isget.setBackgroundResource(R.drawable.hy_d_gou_n);
						}

						int iscreditValue = listitem.optInt("iscredit");
						if (iscreditValue == 1) {
							iscredit.setVisibility(View.VISIBLE);
						} else {
							iscredit.setVisibility(View.GONE);
						}

						int issendValue = listitem.optInt("issend");
						if (issendValue == 1) {
							issend.setBackgroundResource(R.drawable.hy_d_gou);
						} else {
							issend.setBackgroundResource(R.drawable.hy_d_gou_n);
						}
						// 广告
						detail_common_ad.setVisibility(View.VISIBLE);
						spread_title.setText(
								listitem.optString("spread_title"));
						spread_content.setText(
								listitem.optString("spread_content"));
						spread_linktel.setText("电话：" +
								listitem.optString("spread_linktel"));
						// Stored rather than only displayed, since onClick and the cancel request
						// depend on it.
						isCollectInfo = listitem.optInt("isCollectInfo");
						
						Drawable drawable;
						if (isCollectInfo == 0) {
							rightBtn.setBackgroundResource(R.drawable.favor_no);

							// Bounds must be set before setCompoundDrawables, which draws with the
							// drawable's current bounds; here each icon keeps its minimum size.
							drawable = getResources().getDrawable(
									R.drawable.hy_d_shoucang);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							shoucangBtn.setCompoundDrawables(drawable, null,
									null, null);
						} else {
							rightBtn.setBackgroundResource(R.drawable.favor_yes);

							drawable = getResources().getDrawable(
									R.drawable.hy_d_shoucang_yes);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							shoucangBtn.setCompoundDrawables(drawable, null,
									null, null);
						}

						isAttentUser = listitem.optInt("isAttentUser");
						if (isAttentUser == 0) {
							drawable = getResources().getDrawable(
									R.drawable.hy_d_guanzhu);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							guanzhuBtn.setCompoundDrawables(drawable, null,
									null, null);
						} else {
							drawable = getResources().getDrawable(
									R.drawable.hy_d_guanzhu_yes);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							guanzhuBtn.setCompoundDrawables(drawable, null,
									null, null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}, null);
	}

	/**
	 * 关注用户
	 */
	private void sendAttentUserRequest() {
		// Does nothing, and shows no message, until the details have loaded, because the followed
		// member number comes from detailEntity.userno.
		if (detailEntity != null) {
			AbRequestParams ap = new AbRequestParams();
			// objmemberno is the listing's publisher; the other fields identify the logged-in
			// user.
			ap.put("objmemberno", detailEntity.userno);
			ap.put("userid", BaseApplication.mInstance.userInfo.id);
			ap.put("username", BaseApplication.mInstance.userInfo.UserName);
			ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
			ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
			ap.put("company", BaseApplication.mInstance.userInfo.Company);
			HttpUtils httpUtils = new HttpUtils(thisActivity);
			httpUtils.request(DConfig.getUrl("AttentUser"), ap,
					new FHandler2() {
						@Override
						public void handleMessage(Message msg) {
							boolean checkStatus = checkStatus(msg);
							if (checkStatus) {
								try {
									ToastUtil.showShortToast("关注成功");
									// The flag changes only on success, so after a failed request
									// the next tap sends the follow request again.
									isAttentUser = 1;
									Drawable drawable = getResources()
											.getDrawable(
													R.drawable.hy_d_guanzhu_yes);
									drawable.setBounds(
											0,
											0,
											drawable.getMinimumWidth(),
											drawable.getMinimumHeight());
									guanzhuBtn.setCompoundDrawables(drawable,
											null, null, null);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}, null);
		}
	}

	private void sendShouCangRequest() {
		AbRequestParams ap = new AbRequestParams();
		// idno is the cached listing id, and typeno is a fixed type code sent with it. Nothing
		// here reads detailEntity, so favoriting works even before the details load.
		ap.put("idno", String.valueOf(CacheData.getInstance().id));
		ap.put("typeno", "4");
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("CollectInfo"), ap,
				new FHandler2() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						if (checkStatus) {
							try {
								// msg.what is kept as the favorite state, and onClick treats any
								// nonzero value as favorited. The same value later becomes colid
								// in sendShouCangCancelRequest.
								isCollectInfo = msg.what;
								ToastUtil.showShortToast("收藏成功");
								rightBtn.setBackgroundResource(R.drawable.favor_yes);

								Drawable drawable = getResources().getDrawable(
										R.drawable.hy_d_shoucang_yes);
								drawable.setBounds(
										0,
										0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								shoucangBtn.setCompoundDrawables(drawable,
										null, null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);
	}

	// 取消收藏
	private void sendShouCangCancelRequest() {
		AbRequestParams ap = new AbRequestParams();
		// colid is the nonzero isCollectInfo taken from the detail response or from the add
		// request.
		ap.put("colid", String.valueOf(isCollectInfo));
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		HttpUtils httpUtils = new HttpUtils(thisActivity);
		httpUtils.request(DConfig.getUrl("CancelCollectInfo"), ap,
				new FHandler2() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						if (checkStatus) {
							try {
								// Resetting to zero makes the next tap send the add request.
								isCollectInfo = 0;
								ToastUtil.showShortToast("成功取消收藏");
								rightBtn.setBackgroundResource(R.drawable.favor_no);

								Drawable drawable = getResources().getDrawable(
										R.drawable.hy_d_shoucang);
								drawable.setBounds(
										0,
										0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								shoucangBtn.setCompoundDrawables(drawable,
										null, null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.guanzhuBtn:
			// is_login defaults to false, so a missing flag counts as logged out; LoginActivity
			// receives type 1.
			if (!SharePUtil.get("is_login", false)) {
				// 未登陆转向登陆窗口
				intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else {
				if (isAttentUser == 0) {
					sendAttentUserRequest();
				} else {
					sendAttentUserCancelRequest();
				}
			}
			break;
		case R.id.shoucangBtn:
		case R.id.rightBtn:
			if (!SharePUtil.get("is_login", false)) {
				// 未登陆转向登陆窗口
				intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else {
				if (isCollectInfo == 0) {
					sendShouCangRequest();
				} else {
					sendShouCangCancelRequest();
				}
			}
			break;
		case R.id.lianxiBtn:
			// 详情尚未加载时没有电话号码
			if (detailEntity == null) {
				break;
			}
			intent = new Intent();
			// 指定intent的动作是打电话
			intent.setAction(Intent.ACTION_DIAL);
			// 指定intent的数据是电话号码
			intent.setData(Uri.parse("tel:" + detailEntity.linktel));
			startActivity(intent);
			break;
		case R.id.baojiaBtn:
			if (!SharePUtil.get("is_login", false)) {
				// 未登陆转向登陆窗口
				intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if (detailEntity != null) {
				// Nothing opens until the details have loaded.
				intent = new Intent(thisActivity,
						ExChangePriceActivity.class);
				// Type 3 and the whole detailEntity go to the quote screen; the complaint branch
				// below sends the same pair to ComplaintActivity.
				intent.putExtra("type", 3);
				intent.putExtra("detailEntity", detailEntity);
				startActivity(intent);
			}
			break;
		case R.id.tousuBtn:
			if (!SharePUtil.get("is_login", false)) {
				// 未登陆转向登陆窗口
				intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else if (detailEntity != null) {
				intent = new Intent(thisActivity,
						ComplaintActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("detailEntity", detailEntity);
				startActivity(intent);
			}
			break;
		case R.id.back_btn:
			// Closes the hosting activity, not just this fragment.
			getActivity().finish();
			break;
		}
	}

	private void sendAttentUserCancelRequest() {
		// Unlike the follow request, this path also requires a non-empty userno, and it shows a
		// toast when the details or the member number are missing.
		if (detailEntity != null && !StringUtils.isEmpty(detailEntity.userno)) {
			AbRequestParams ap = new AbRequestParams();
			ap.put("objmemberno", detailEntity.userno);
			ap.put("username", BaseApplication.mInstance.userInfo.UserName);
			ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
			new HttpUtils(thisActivity).request(
					DConfig.getUrl("CancelAttention"), ap, new FHandler2() {
						@Override
						public void handleMessage(Message msg) {
							boolean checkStatus = checkStatus(msg);
							if (checkStatus) {
								try {
									ToastUtil.showShortToast("取消关注");
									// Back to zero, so the next tap follows again.
									isAttentUser = 0;
									Drawable drawable = getResources()
											.getDrawable(R.drawable.hy_d_guanzhu);
									drawable.setBounds(
											0,
											0,
											drawable.getMinimumWidth(),
											drawable.getMinimumHeight());
									guanzhuBtn.setCompoundDrawables(drawable,
											null, null, null);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}, null);
		} else {
			ToastUtil.showShortToast("该客户暂时无法关注");
		}

	}
}
