/*
 * Deploy tab fragment: onCreateView inflates the layout, injects four row views, then initView
 * sets the title, registers this fragment as their click listener and sizes them from the screen
 * width. Each row click starts DeployActivity with a "type" extra from 1 to 4, one per row.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenvabex.wlw.BaseActivity;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.DeployActivity;

public class TabDeployFragment extends BaseFragment implements
		View.OnClickListener {
	@InjectView(R.id.fbzhuanxian)
	LinearLayout fbzhuanxian;
	@InjectView(R.id.fbyunli)
	LinearLayout fbyunli;
	@InjectView(R.id.fbhezuo)
	LinearLayout fbhezuo;
	@InjectView(R.id.fbhuoyuan)
	LinearLayout fbhuoyuan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.fragment_deploy, container, false);
		super.onCreateView(inflater, container, savedInstanceState);

		// 注入view
		ButterKnife.inject(this, body);

		initView();

		return body;
	}

	private void initView() {
		title.setText("56135物流信息交易-发布");
		this.fbhuoyuan.setOnClickListener(this);
		this.fbyunli.setOnClickListener(this);
		this.fbzhuanxian.setOnClickListener(this);
		this.fbhezuo.setOnClickListener(this);

		// Width is the screen width less a margin on each side, and height is 13/54 of it with
		// integer truncation; e.g. screenWidth 1080 and margin 20 give width 1040 and height 13520
		// / 54 = 250.
		int marginTwenty = (int) getResources().getDimension(
				R.dimen.t_margin_twenty);
		int width = ((BaseActivity) thisActivity).screenWidth - marginTwenty * 2;
		int height = width * 13 / 54;
		LinearLayout.LayoutParams paramsLeftRight = new LinearLayout.LayoutParams(width, height);
		paramsLeftRight.leftMargin = marginTwenty;
		paramsLeftRight.bottomMargin = marginTwenty;
		paramsLeftRight.rightMargin = marginTwenty;

		// All four rows share one LayoutParams object, so changing it later changes every row.
		this.fbhuoyuan.setLayoutParams(paramsLeftRight);
		this.fbyunli.setLayoutParams(paramsLeftRight);
		this.fbzhuanxian.setLayoutParams(paramsLeftRight);
		this.fbhezuo.setLayoutParams(paramsLeftRight);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		// The rows map to types 1 to 4 in this order, and DeployActivity receives only that
		// number.
		case R.id.fbhuoyuan:
			Intent intent1 = new Intent(thisActivity, DeployActivity.class);
			intent1.putExtra("type", 1);
			startActivity(intent1);
			break;
		case R.id.fbyunli:
			Intent yulu = new Intent(thisActivity, DeployActivity.class);
			yulu.putExtra("type", 2);
			startActivity(yulu);
			break;
		case R.id.fbzhuanxian:
			Intent line = new Intent(thisActivity, DeployActivity.class);
			line.putExtra("type", 3);
			startActivity(line);
			break;
		case R.id.fbhezuo:
			Intent ht = new Intent(thisActivity, DeployActivity.class);
			ht.putExtra("type", 4);
			startActivity(ht);
			break;
		default:
			break;
		}
	}
}
