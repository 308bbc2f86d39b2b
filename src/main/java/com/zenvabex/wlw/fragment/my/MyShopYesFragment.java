/*
 * Shows the signed-in member's shop profile and offers two actions on it. onCreateView inflates
 * the layout, binds the fields, wires the back, view and edit buttons, and sends a GetCompanyInfo
 * request keyed by the member number. The reply's listitem object fills the text fields and the
 * rating bar and is kept in the listitem field. The edit button later hands that kept object to
 * MyShopNoFragment, while the view button opens SearchDetailActivity for the same member.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;

import org.json.JSONObject;

public class MyShopYesFragment extends BaseFragment implements View.OnClickListener
{

	@InjectView(R.id.scanShopBtn)
	TextView		scanShopBtn;
	@InjectView(R.id.modifyShopBtn)
	TextView		modifyShopBtn;

	@InjectView(R.id.setuptime)
	TextView		setuptime;
	@InjectView(R.id.dep)
	TextView		dep;
	@InjectView(R.id.colnum)
	TextView		colnum;
	@InjectView(R.id.renqi)
	TextView		renqi;
	@InjectView(R.id.avg03)
	TextView		avg03;
	@InjectView(R.id.EmployeeNum)
	TextView		EmployeeNum;
	@InjectView(R.id.avgstarallRaba)
	RatingBar	avgstarallRaba;
	@InjectView(R.id.avgstarall)
	TextView		avgstarall;
	@InjectView(R.id.introduce)
	TextView		introduce;
	@InjectView(R.id.allcommentnum)
	TextView		allcommentnum;
	@InjectView(R.id.CompanyUrl)
	TextView		CompanyUrl;
	@InjectView(R.id.MainOP)
	TextView		MainOP;
	@InjectView(R.id.company)
	TextView		company;
	@InjectView(R.id.registfund)
	TextView		registfund;
	@InjectView(R.id.avg01)
	TextView		avg01;
	@InjectView(R.id.avg02)
	TextView		avg02;

	private String	shoptype	= "0";

	/**
	 * Null until a GetCompanyInfo reply passes checkStatus; each later successful reply replaces
	 * it.
	 */
	private JSONObject	listitem;

	/**
	 * Fields are injected from body before the base call, and initView runs after it because
	 * initView uses back_btn and title, which this class does not declare.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		body = inflater.inflate(R.layout.my_shop_yes_fragment, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		sendRequest();
		return body;
	}

	private void initView()
	{
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		title.setText("56135物流信息交易-我的商铺");
		scanShopBtn.setOnClickListener(this);
		modifyShopBtn.setOnClickListener(this);

	}

	private void sendRequest()
	{
		AbRequestParams ap = new AbRequestParams();
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));// 会员编号

		// The handler runs when the reply arrives and draws nothing unless checkStatus accepts the
		// message, so after a failed request the fields keep whatever text they already had.
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetCompanyInfo"), ap, new FHandler()
		{
			@Override public void handleMessage(Message msg)
			{
				if (checkStatus(msg))
				{
					JSONObject json = (JSONObject) msg.obj;
					listitem = json.optJSONObject("listitem");
					// optString yields an empty string for a key the object lacks, so a missing
					// field shows blank instead of failing.
					company.setText(listitem.optString("company"));
					registfund.setText(listitem.optString("regfund"));// 注册资金
					EmployeeNum.setText(listitem.optString("EmployeeNum"));// 员工数量
					CompanyUrl.setText(listitem.optString("CompanyUrl"));// 公司网站
					setuptime.setText(listitem.optString("setuptime"));// 成立时间
					MainOP.setText(listitem.optString("MainOP"));// 主营业务
					introduce.setText(listitem.optString("introduce"));// 公司简介
					dep.setText(listitem.optString("dep"));
					avgstarall.setText(listitem.optString("avgstarall") + "分");// 星级评分
					// Uses the same "avgstarall" value as the label above, for example "4.5" gives a
					// rating of 4.5; a shop without a rating shows 0.
					avgstarallRaba.setRating((float) listitem.optDouble("avgstarall", 0));
					// Each score gets 分 appended to the raw value, so an avg01 of "4.8" shows as
					// "4.8分", and a missing avg01 shows only "分".
					avg01.setText(listitem.optString("avg01") + "分");
					avg02.setText(listitem.optString("avg02") + "分");
					avg03.setText(listitem.optString("avg03") + "分");
					allcommentnum.setText(listitem.optString("allcommentnum"));// 评价数量
					// The popularity label reads the isdot key, not a key named renqi.
					renqi.setText(listitem.optString("isdot"));// 人气
					colnum.setText(listitem.optString("colnum"));// 收藏数量
				}

			}
		}, null);

	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			// Finishes the whole hosting activity rather than only leaving this fragment.
			case R.id.back_btn:
				getActivity().finish();
			break;
			case R.id.submitBtn:
				sendRequest();
			break;
			// Both id and infono carry the member's own number, and type 5 is the same value
			// MyWlqFragment passes when it opens another member from its list.
			case R.id.scanShopBtn:
				Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
				intent.putExtra("id", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
				intent.putExtra("infono", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
				intent.putExtra("type", 5);
				startActivity(intent);
			break;
			case R.id.modifyShopBtn:
				// Hands the last loaded listitem to the editor with flag 2, so nothing opens before
				// a load has succeeded.
				if (listitem == null)
				{
					break;
				}
				// The JSON travels as a string because a Bundle cannot hold a JSONObject directly;
				// the flag value 2 goes to the receiving fragment alongside it.
				MyShopNoFragment myShopNoFragment = new MyShopNoFragment();
				Bundle args = new Bundle();
				args.putString("listitem", listitem.toString());
				args.putInt("flag", 2);
				myShopNoFragment.setArguments(args);
				// replaceFrag is given the searchResultContainr container id, where the editor is
				// placed.
				replaceFrag(R.id.searchResultContainr, myShopNoFragment);
			break;

			default:
			break;
		}
	}

}
