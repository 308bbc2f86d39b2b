/*
 * Screen for posting a business review of another company: the user writes text and sets four star
 * ratings, then taps the submit button. onCreateView inflates the layout, binds the views and
 * fills the header and company name from the fragment arguments. A submit tap builds one request
 * from the logged-in user's profile, the reviewed party taken from the arguments, the text and the
 * ratings, and posts it. On a success reply it shows a toast and closes the hosting activity, and
 * the back button also closes it.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ToastUtil;

/**
 * 商务点评
 * 
 */
public class EvaluationFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.complaintBtn)
	ImageButton complaintBtn;
	@InjectView(R.id.avg3)
	RatingBar avg3;
	@InjectView(R.id.avg4)
	RatingBar avg4;
	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;
	@InjectView(R.id.avg2)
	RatingBar avg2;
	@InjectView(R.id.company)
	TextView company;
	@InjectView(R.id.avg1)
	RatingBar avg1;

	/**
	 * The order matters: body is assigned and bound before the base onCreateView runs, and
	 * initView, which uses the inherited header widgets, runs only after it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.evaluation, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		initData();
		return body;
	}

	private void initView() {
		title.setText("56135物流信息交易-发布点评");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setText("诚信点评");
		rightTxt.setVisibility(View.VISIBLE);
		complaintBtn.setOnClickListener(this);
	}

	/**
	 * Requires arguments that carry a "company" string; getArguments() returns null if the
	 * fragment was created without them.
	 */
	private void initData() {
		Bundle mBundle = getArguments();
		company.setText(mBundle.getString("company"));
	}

	/**
	 * Reads the text and ratings at tap time, so each tap sends one request with the current
	 * values; nothing stops repeated taps from posting repeatedly.
	 */
	private void sendAddEvaluationRequest() {
		String content = xinxicontent.getEditableText().toString();

		AbRequestParams ap = new AbRequestParams();
		ap.put("userid", BaseApplication.mInstance.userInfo.id);
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("name", BaseApplication.mInstance.userInfo.Name);
		ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		ap.put("company", BaseApplication.mInstance.userInfo.Company);
		// The reviewed member and company come from the same arguments bundle initData reads, not
		// from the logged-in user.
		ap.put("objmemberno", getArguments().getString("memberno"));
		ap.put("objcompany", getArguments().getString("company"));
		ap.put("description", content);
		// The cast truncates fractional ratings, so a 3.5-star setting is sent as "3" and 0.5 as
		// "0".
		ap.put("starall", String.valueOf((int) avg1.getRating()));
		ap.put("star01", String.valueOf((int) avg2.getRating()));
		ap.put("star02", String.valueOf((int) avg3.getRating()));
		ap.put("star03", String.valueOf((int) avg4.getRating()));
		// The trailing null means no pull-to-refresh view is tied to this request, unlike the
		// comment list in EvaluationZxFragment.
		new HttpUtils(thisActivity).request(DConfig.getUrl("AddEvaluationInfo"), ap, new FHandler2() {

			@Override
			public void handleMessage(Message msg) {
				// The toast and finish happen only when checkStatus accepts the reply; otherwise
				// the handler does nothing here.
				if (checkStatus(msg))
					try {
						ToastUtil.showShortToast("点评成功");
						// getActivity() returns null once the fragment is detached, so a late
						// reply would throw, and the catch just prints the trace.
						getActivity().finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}, null);
	}

	/**
	 * Only the submit button and the inherited back button are registered with this listener;
	 * other ids fall through the switch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complaintBtn:
			sendAddEvaluationRequest();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
