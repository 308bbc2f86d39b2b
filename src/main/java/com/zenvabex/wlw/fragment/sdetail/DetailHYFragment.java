/*
 * Shows one cargo listing's details and lets the user favorite it, follow its owner, dial its
 * contact, or open the quote and complaint screens. onCreateView inflates and injects the views,
 * wires the clicks, then sends the GetCargoInfo request. Its handler fills the widgets, builds
 * detailEntity and records isCollectInfo and isAttentUser. onClick reads those two flags to choose
 * between an add request and a cancel request, and each handler writes the flag and its icon back.
 * The listing key is read from the CacheData singleton and the user identity from BaseApplication.
 * getInstance hands out one shared fragment until onDestroy clears it.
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

/** 货源信息详情 */
public class DetailHYFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Stays null until the detail request succeeds. The call, quote and complaint buttons and both
	 * follow requests check for null before using it.
	 */
	private DetailEntity detailEntity;
	/**
	 * Zero means the owner is not followed, and onClick then sends a follow request; any other
	 * value sends an unfollow request. It is set from the detail response and by the follow and
	 * unfollow handlers.
	 */
	private int isAttentUser;
	/**
	 * Zero means not favorited. A nonzero value is sent as colid by the cancel request, so it
	 * doubles as the favorite record's id. It comes from the detail response, from msg.what after
	 * a favorite succeeds, and becomes 0 after a cancel.
	 */
	private int isCollectInfo;
	/**
	 * These fields are package-private rather than private because the generated injector in this
	 * package assigns them directly.
	 */
	@InjectView(R.id.iscredit)
	ImageView iscredit;

	@InjectView(R.id.pricememo)
	TextView pricememo;

	@InjectView(R.id.spread_content)
	TextView spread_content;

	@InjectView(R.id.remark)
	TextView remark;

	@InjectView(R.id.spread_linktel)
	TextView spread_linktel;

	@InjectView(R.id.startdate)
	TextView startdate;

	@InjectView(R.id.des)
	TextView des;

	@InjectView(R.id.weight)
	TextView weight;

	@InjectView(R.id.infotype)
	TextView infotype;

	@InjectView(R.id.baojiaBtn)
	ImageButton baojiaBtn;

	@InjectView(R.id.timeinterval)
	TextView timeinterval;

	@InjectView(R.id.shoucangBtn)
	TextView shoucangBtn;

	@InjectView(R.id.tousuBtn)
	ImageButton tousuBtn;

	@InjectView(R.id.lianxiBtn)
	ImageButton lianxiBtn;

	@InjectView(R.id.goodsname)
	TextView goodsname;

	@InjectView(R.id.islong)
	ImageView islong;

	@InjectView(R.id.guanzhuBtn)
	TextView guanzhuBtn;

	@InjectView(R.id.infotitle)
	TextView infotitle;
	@InjectView(R.id.detail_common_ad)
	LinearLayout detail_common_ad;
	@InjectView(R.id.spread_title)
	TextView spread_title;

	@InjectView(R.id.dep)
	TextView dep;

	@InjectView(R.id.linktel)
	TextView linktel;

	@InjectView(R.id.yxdate)
	TextView yxdate;

	@InjectView(R.id.linkman)
	TextView linkman;

	public static DetailHYFragment instance;

	/**
	 * Creates the fragment lazily on the first call and returns that same object until onDestroy
	 * sets instance back to null.
	 */
	public static DetailHYFragment getInstance() {
		if (instance == null) {
			instance = new DetailHYFragment();
		}
		return instance;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, the next getInstance would return the destroyed fragment instead of a new
		// one.
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters: body is inflated and injected first, then the base class runs, then
		// initView uses the inherited title, rightBtn and back_btn. sendRequest goes last, so
		// every widget its handler fills already exists.
		body = inflater.inflate(R.layout.detail_hy, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	/**
	 * One listener, this fragment, serves all seven clickable views, and onClick tells them apart
	 * by id.
	 */
	private void initView() {
		title.setText("56135物流信息交易-货源信息");
		rightBtn.setVisibility(View.VISIBLE);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		shoucangBtn.setOnClickListener(this);
		guanzhuBtn.setOnClickListener(this);
		lianxiBtn.setOnClickListener(this);
		baojiaBtn.setOnClickListener(this);
		tousuBtn.setOnClickListener(this);
	}

	// 获取货源详情
	private void sendRequest() {
		// infono identifies the listing. Username and member number pass through replaceNULL here,
		// while the favorite and follow requests send them unwrapped.
		AbRequestParams ap = new AbRequestParams();
		ap.put("infono", CacheData.getInstance().infono);
		ap.put("username",
				StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno",
				StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetCargoInfo"),
				ap, new FHandler() {
					@Override
					public void handleMessage(Message msg) {
						// Nothing is shown unless checkStatus accepts the reply. Any exception
						// while binding is caught and printed, and the widgets after the failing
						// line stay unfilled.
						boolean checkStatus = checkStatus(msg);
						try {
							if (checkStatus) {
								JSONObject listitem = ((JSONObject) msg.obj)
										.optJSONObject("listitem");
								// Once this assignment succeeds, the call, quote, complaint and
								// follow actions stop bailing out on a null detailEntity.
								detailEntity = (DetailEntity) ParseJSONTools
										.getInstance().fromJsonToJava(listitem,
												DetailEntity.class);
								// The pricememo widget shows the goodstype value, not a price
								// field.
								pricememo.setText(listitem.optString("goodstype"));
								timeinterval.setText(listitem
										.optString("timeinterval"));
								des.setText(listitem.optString("des"));
								weight.setText(listitem.optString("weight"));
								remark.setText(listitem.optString("remark"));
								infotitle.setText(listitem.optString("infotitle"));
								goodsname.setText(listitem.optString("goodsname"));
								startdate.setText(listitem.optString("startdate"));
								// The number that lianxiBtn dials comes from the "lintel" key, not
								// "linktel". Only the display adds mobarea: lintel "123" with
								// mobarea "A" shows "123(A)", but the dialer still gets "123".
								detailEntity.linktel = listitem.optString("lintel");
								if (!StringUtils.isEmpty(listitem
										.optString("mobarea"))) {
									linktel.setText(listitem.optString("lintel")
											+ "("
											+ listitem.optString("mobarea") + ")");
								} else {
									linktel.setText(listitem.optString("lintel"));
								}
								linkman.setText(listitem.optString("linkman"));
								infotype.setText(listitem.optString("infotype"));
								dep.setText(listitem.optString("dep"));
								// optInt returns 0 when the key is missing, so only an explicit 1
								// shows the checked icon. Every other value shows the unchecked
								// icon and also fills yxdate, which otherwise stays empty.
								int isLong = listitem.optInt("islong");
								if (isLong == 1) {
									islong
											.setBackgroundResource(R.drawable.hy_d_gou);
								} else {
									islong
											.setBackgroundResource(R.drawable.hy_d_gou_n);
									yxdate.setText(listitem.optString("yxdate"));
								}
								// The ad block becomes visible on every successful load, even when
								// its spread fields are empty strings.
								detail_common_ad.setVisibility(View.VISIBLE);
								spread_title.setText(listitem.optString("spread_title"));
								spread_content.setText(listitem
										.optString("spread_content"));
								spread_linktel.setText("电话："
										+ listitem.optString("spread_linktel"));
								int isCredit = listitem.optInt("iscredit");
								if (isCredit == 1) {
									iscredit.setVisibility(View.VISIBLE);
								} else {
									iscredit.setVisibility(View.GONE);
								}

								// The raw value is kept rather than turned into a boolean, because
								// sendShouCangCancelRequest later sends it as colid.
								isCollectInfo = listitem.optInt("isCollectInfo");
								if (isCollectInfo == 0) {
									Drawable drawable = getResources().getDrawable(
											R.drawable.hy_d_shoucang);
									// setCompoundDrawables draws nothing for a drawable without
									// bounds, so each icon is bounded to its minimum size first.
									drawable.setBounds(0, 0,
											drawable.getMinimumWidth(),
											drawable.getMinimumHeight());
									shoucangBtn.setCompoundDrawables(drawable,
											null, null, null);
									rightBtn.setBackgroundResource(R.drawable.favor_no);
								} else {
									rightBtn.setBackgroundResource(R.drawable.favor_yes);
									Drawable drawable = getResources().getDrawable(
											R.drawable.hy_d_shoucang_yes);
									drawable.setBounds(0, 0,
											drawable.getMinimumWidth(),
											drawable.getMinimumHeight());
									shoucangBtn.setCompoundDrawables(drawable,
											null, null, null);
								}

								// Only guanzhuBtn reflects the follow state; rightBtn stays tied
								// to the favorite state.
								isAttentUser = listitem.optInt("isAttentUser");
								if (isAttentUser == 0) {
									Drawable drawable = getResources().getDrawable(
											R.drawable.hy_d_guanzhu);
									drawable.setBounds(0, 0,
											drawable.getMinimumWidth(),
											drawable.getMinimumHeight());
									guanzhuBtn.setCompoundDrawables(drawable, null,
											null, null);
								} else {
									Drawable drawable = getResources().getDrawable(
											R.drawable.hy_d_guanzhu_yes);
									drawable.setBounds(0, 0,
											drawable.getMinimumWidth(),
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
	 * Needs a loaded detailEntity with a non-empty userno; otherwise it only shows a toast and
	 * sends no request. The owner's userno goes out as objmemberno, together with the current
	 * user's id, name, nick, member number and company.
	 */
	private void sendAttentUserRequest() { // 关注请求
		if (detailEntity == null || StringUtils.isEmpty(detailEntity.userno)) {
			ToastUtil.showShortToast("该货主暂时无法关注");
			return;
		}
		AbRequestParams ap = new AbRequestParams();
		ap.put("objmemberno", detailEntity.userno);
		ap.put("userid", BaseApplication.mInstance.userInfo.id);
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		ap.put("company", BaseApplication.mInstance.userInfo.Company);
		new HttpUtils(thisActivity).request(DConfig.getUrl("AttentUser"), ap,
				new FHandler2() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						if (checkStatus) {
							try {
								ToastUtil.showShortToast("关注成功");
								isAttentUser = 1;
								Drawable drawable = getResources().getDrawable(
										R.drawable.hy_d_guanzhu_yes);
								drawable.setBounds(0, 0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								guanzhuBtn.setCompoundDrawables(drawable, null,
										null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);
	}

	// 收藏货源
	private void sendShouCangRequest() {
		// Favorites by CacheData's id, not by the infono the detail request uses, with a fixed
		// typeno of "4". It does not check detailEntity, so it works before the details load.
		AbRequestParams ap = new AbRequestParams();
		ap.put("idno", String.valueOf(CacheData.getInstance().id));
		ap.put("typeno", "4");
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		new HttpUtils(thisActivity).request(DConfig.getUrl("CollectInfo"), ap,
				new FHandler2() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						if (checkStatus) {
							try {
								// The reply's msg.what becomes the favorite id that a later cancel
								// sends as colid. If msg.what is 0, the next click sends another
								// favorite request instead of a cancel.
								isCollectInfo=msg.what;
								ToastUtil.showShortToast("收藏成功");
								rightBtn.setBackgroundResource(R.drawable.favor_yes);
								Drawable drawable = getResources().getDrawable(
										R.drawable.hy_d_shoucang_yes);
								drawable.setBounds(0, 0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								shoucangBtn.setCompoundDrawables(drawable, null,
										null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);
	}

	// 取消收藏货源
	private void sendShouCangCancelRequest() {
		AbRequestParams ap = new AbRequestParams();
		// colid is whichever value isCollectInfo last received: the detail response's
		// isCollectInfo or msg.what from a favorite.
		ap.put("colid", String.valueOf(isCollectInfo));
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		new HttpUtils(thisActivity).request(
				DConfig.getUrl("CancelCollectInfo"), ap, new FHandler2() {
					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						if (checkStatus) {
							try {
								ToastUtil.showShortToast("成功取消收藏");
								// Resetting to 0 makes the next click send a favorite request
								// again.
								isCollectInfo = 0;
								rightBtn.setBackgroundResource(R.drawable.favor_no);
								Drawable drawable = getResources().getDrawable(
										R.drawable.hy_d_shoucang);
								drawable.setBounds(0, 0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								shoucangBtn.setCompoundDrawables(drawable, null,
										null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);

	}

	@Override
	public void onClick(View v) {
		// The login check reads "is_login" with a default of false. Logged-out users go to
		// LoginActivity with type 1, and no request is sent.
		switch (v.getId()) {
		// rightBtn and shoucangBtn share one branch, so both toggle the same favorite state.
		case R.id.rightBtn:
		case R.id.shoucangBtn:
			if (!SharePUtil.get("is_login", false)) {
				Intent intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				return;
			}
			if (isCollectInfo == 0) {
				sendShouCangRequest();
			} else {
				sendShouCangCancelRequest();
			}
			break;
		case R.id.guanzhuBtn:
			if (!SharePUtil.get("is_login", false)) {
				Intent intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				return;
			}

			if (isAttentUser == 0) {
				sendAttentUserRequest();
			} else {
				sendAttentUserCancelRequest();
			}
			break;
		case R.id.lianxiBtn:
			// 详情尚未加载完成时不拨号
			if (detailEntity == null) {
				break;
			}
			// This branch has no login check. ACTION_DIAL opens the dialer with the number filled
			// in, and the user still has to place the call.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + detailEntity.linktel));
			startActivity(intent);
			break;
		case R.id.baojiaBtn:
			if (!SharePUtil.get("is_login", false)) {
				Intent loginIntent = new Intent(thisActivity, LoginActivity.class);
				loginIntent.putExtra("type", 1);
				startActivity(loginIntent);
				return;
			}
			// detailEntity is passed as loaded; before the detail request succeeds nothing opens.
			if (detailEntity == null) {
				break;
			}
			Intent exChangePriceIntent = new Intent(thisActivity, ExChangePriceActivity.class);
			exChangePriceIntent.putExtra("type", 1);
			exChangePriceIntent.putExtra("detailEntity", detailEntity);
			startActivity(exChangePriceIntent);
			break;
		case R.id.tousuBtn:
			if (!SharePUtil.get("is_login", false)) {
				Intent loginIntent = new Intent(thisActivity, LoginActivity.class);
				loginIntent.putExtra("type", 1);
				startActivity(loginIntent);
				return;
			}
			if (detailEntity == null) {
				break;
			}
			Intent complaintIntent = new Intent(thisActivity, ComplaintActivity.class);
			complaintIntent.putExtra("type", 1);
			complaintIntent.putExtra("detailEntity", detailEntity);
			startActivity(complaintIntent);
			break;
		case R.id.back_btn:
			// Finishes the hosting activity, not just this fragment.
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same guard and the same toast text as the follow request. It sends only the owner's
	 * userno with the current user's name and member number, and on success sets isAttentUser to 0
	 * and restores the unfollowed icon.
	 */
	private void sendAttentUserCancelRequest() { // 取消关注请求
		if (detailEntity == null || StringUtils.isEmpty(detailEntity.userno)) {
			ToastUtil.showShortToast("该货主暂时无法关注");
			return;
		}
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
								isAttentUser = 0;
								Drawable drawable = getResources().getDrawable(
										R.drawable.hy_d_guanzhu);
								drawable.setBounds(0, 0,
										drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
								guanzhuBtn.setCompoundDrawables(drawable, null,
										null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, null);

	}
}
