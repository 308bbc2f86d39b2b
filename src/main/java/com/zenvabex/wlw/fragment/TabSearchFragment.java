/*
 * Shows a search screen of five tiles, each carrying a count and opening a search activity.
 * initView sizes every tile from the screen width and wires its clicks. initData copies counts
 * from the JSON array held by TabHomeFragment.instance into five text views by matching the
 * "subitem1" label. Clicks start SearchHYActivity or SearchHZJHActivity with a "type" extra from 1
 * to 5.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenvabex.wlw.BaseActivity;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchHYActivity;
import com.zenvabex.wlw.activity.SearchHZJHActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabSearchFragment extends BaseFragment implements View.OnClickListener {
	@InjectView(R.id.shhuoyuan)
	LinearLayout shhuoyuan;
	@InjectView(R.id.shyunli)
	LinearLayout shyunli;
	@InjectView(R.id.shzhuanxian)
	LinearLayout shzhuanxian;
	@InjectView(R.id.shhezuo)
	LinearLayout shhezuo;
	@InjectView(R.id.shqiyecx)
	LinearLayout shqiyecx;
	@InjectView(R.id.s_1_txtView)
	TextView s_1_txtView;
	@InjectView(R.id.s_2_txtView)
	TextView s_2_txtView;
	@InjectView(R.id.s_3_txtView)
	TextView s_3_txtView;
	@InjectView(R.id.s_4_txtView)
	TextView s_4_txtView;
	@InjectView(R.id.s_5_txtView)
	TextView s_5_txtView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.fragment_search, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		// initView and initData use the bound fields, so injection has to happen before them.
		ButterKnife.inject(this, body);
		initView();
		initData();
		return body;
	}

	private void initView() {
		title.setText("56135物流信息交易-搜索");
		shhuoyuan.setOnClickListener(this);
		shyunli.setOnClickListener(this);
		shzhuanxian.setOnClickListener(this);
		shhezuo.setOnClickListener(this);
		shqiyecx.setOnClickListener(this);

		int marginTwenty = (int) getResources().getDimension(
				R.dimen.t_margin_twenty);
		// The tile fills the screen width less a margin on each side, and its height keeps a 54:13
		// ratio. With screenWidth 1080 and a margin of 20, width is 1040 and height is 1040*13/54,
		// which integer division cuts to 250. The cast throws if the host activity is not a
		// BaseActivity.
		int width = ((BaseActivity) thisActivity).screenWidth - marginTwenty * 2;
		int height = width * 13 / 54;

		// One LayoutParams object is shared by all five tiles, so changing it later changes every
		// tile.
		LinearLayout.LayoutParams paramsLeftRight = new LinearLayout.LayoutParams(
				width, height);

		paramsLeftRight.leftMargin = marginTwenty;
		paramsLeftRight.bottomMargin = marginTwenty;
		paramsLeftRight.rightMargin = marginTwenty;
		shhuoyuan.setLayoutParams(paramsLeftRight);
		shyunli.setLayoutParams(paramsLeftRight);
		shzhuanxian.setLayoutParams(paramsLeftRight);
		shhezuo.setLayoutParams(paramsLeftRight);
		shqiyecx.setLayoutParams(paramsLeftRight);
	}

	private void initData() {
		// The counts are read only when the view is created. Changes made to that array afterwards
		// show up only when the view is created again.
		if (TabHomeFragment.instance.listitem==null) {
			return;
		}
		
		JSONArray listitem = TabHomeFragment.instance.listitem;

		for (int i = 0; i < listitem.length(); i++) {
			JSONObject optJson = listitem.optJSONObject(i);
			String subitem1 = optJson.optString("subitem1");
			String subitem2 = optJson.optString("subitem2");
			// Rows whose label matches none of the five are skipped. If a label appears twice, the
			// later row's value is the one left in its text view.
			if ("货源数".equals(subitem1)) {
				s_1_txtView.setText(subitem2);
			} else if ("车源数".equals(subitem1)) {
				s_2_txtView.setText(subitem2);
			} else if ("专线数".equals(subitem1)) {
				s_3_txtView.setText(subitem2);
			} else if ("合作数".equals(subitem1)) {
				s_4_txtView.setText(subitem2);
			} else if ("点评数".equals(subitem1)) {
				s_5_txtView.setText(subitem2);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Types 1 to 3 go to SearchHYActivity and types 4 and 5 to SearchHZJHActivity, so each
		// activity receives only its own type values.
		switch (v.getId()) {
		case R.id.shhuoyuan:
			Intent intent = new Intent(thisActivity, SearchHYActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.shyunli:
			intent = new Intent(thisActivity, SearchHYActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.shzhuanxian:
			intent = new Intent(thisActivity, SearchHYActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		case R.id.shhezuo:
			intent = new Intent(thisActivity, SearchHZJHActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		case R.id.shqiyecx:
			intent = new Intent(thisActivity, SearchHZJHActivity.class);
			intent.putExtra("type", 5);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
