/*
 * Shows one member's review summary and a paged list of reviews about that member, both fetched
 * for the member number passed in the fragment's arguments. initData sends the summary request
 * once and then the first list request. The summary reply fills the header views, while each list
 * reply appends rows and advances page. Pull-down restarts the list from page 1, pull-up fetches
 * the next page, and the image button opens EvaluateActivity for the same member.
 */
package com.zenvabex.wlw.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.adapter.DianPinAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDianPinEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEvaluationDetailFragment extends BaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.content)
	TextView content;
	@InjectView(R.id.avg)
	TextView avg;
	@InjectView(R.id.company)
	TextView company;
	@InjectView(R.id.avgall)
	TextView avgall;
	@InjectView(R.id.avgstarall)
	RatingBar avgstarall;
	@InjectView(R.id.searchBaojia)
	ImageButton searchBaojia;
	@InjectView(R.id.evaluateTxt)
	TextView evaluateTxt;
	@InjectView(R.id.evaluate_list)
	ListView evaluate_list;

	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	/**
	 * Shows mListDianpin, and refreshAdapter is handed the same list after each append.
	 */
	private DianPinAdapter dianPinAdapter;

	private List<MyDianPinEntity> mListDianpin = new ArrayList<MyDianPinEntity>();
	/**
	 * Next page to request, starting at 1 and incremented only after a reply parses. count is the
	 * total from the last reply and is sent back with each request.
	 */
	private int page = 1;
	private int count;

	/**
	 * Member whose reviews are shown. It is read once in initData and used by both requests and by
	 * the button.
	 */
	private String viewmemberno;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.my_evaluation_detail, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		initData();
		return body;
	}

	private void initView() {
		title.setText("56135物流信息交易-点评详情");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		searchBaojia.setOnClickListener(this);

		dianPinAdapter = new DianPinAdapter(getActivity(), mListDianpin);
		evaluate_list.setAdapter(dianPinAdapter);

		mPullRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// Restarts from page 1 with a total of 0 and an empty list, so the reply
						// fills the list afresh.
						page = 1;
						count = 0;
						mListDianpin.clear();
						dianPinAdapter.notifyDataSetChanged();
						sendEvaluationRequest();

					}

				});
		mPullRefreshView
				.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(AbPullToRefreshView view) {
						sendEvaluationRequest();

					}
				});
	}

	private void initData() {
		// The fragment must be created with an arguments bundle, because a missing one fails here
		// before any request is sent.
		viewmemberno = getArguments().getString("memberno");

		// The two requests run independently. The summary passes no pull view, and only the list
		// request passes mPullRefreshView.
		sendEvaluationRequest_Top();
		sendEvaluationRequest();
	}

	private void sendEvaluationRequest_Top() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("viewmemberno", viewmemberno);

		new HttpUtils(thisActivity).request(
				DConfig.getUrl("GetCompanyInfoEvaluation_Top"), ap,
				new FHandler() {

					@Override
					public void handleMessage(Message msg) {
						if (checkStatus(msg)) {

							try {

								JSONObject json = (JSONObject) msg.obj;// 对应服务器返回的json大的结构
								// Here listitem is a single object carrying the company, averages,
								// introduction and review counts.
								JSONObject listitem = json
										.optJSONObject("listitem");

								// A blank or non-numeric avgstarall shows no stars. A missing
								// listitem fails on the next line and leaves everything unfilled.
								company.setText(listitem.optString("company"));
								avgstarall.setRating((float) listitem.optDouble("avgstarall", 0));
								avgall.setText("综合评分："
										+ listitem.optString("avgstarall"));
								avg.setText("服务态度：" + listitem.optString("avg01")
										+ " 服务质量："
										+ listitem.optString("avg02")
										+ " 诚信度："
										+ listitem.optString("avg03"));
								content.setText(listitem
										.optString("introduce"));
								// Counts are shown as the server sent them, and an absent key
								// shows as empty text.
								evaluateTxt.setText("全部点评("
										+ listitem.optString("allcommentnum")
										+ ")  好评("
										+ listitem.optString("commentgoodnum")
										+ ")  中评("
										+ listitem.optString("commentgeneralnum")
										+ ")  差评("
										+ listitem.optString("commentbadnum")
										+ ")");

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				}, null);
	}

	private void sendEvaluationRequest() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("viewmemberno", viewmemberno);
		ap.put("cmdsel", "0");
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		// Besides the viewed member, the request carries the page, the last total and the Mob from
		// the application's userInfo.
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));

		new HttpUtils(thisActivity).request(
				DConfig.getUrl("GetCompanyInfoEvaluation_List"), ap,
				new FHandler() {

					@Override
					public void handleMessage(Message msg) {
						boolean checkStatus = checkStatus(msg);
						try {
							if (checkStatus == true) {
								// The total is taken before parsing, so it is kept even when an
								// item then fails to parse.
								count = msg.what;
								// page advances after parsing, so a page whose items fail to
								// parse is asked for again.

								JSONObject json = (JSONObject) msg.obj;// 对应服务器返回的json大的结构
								JSONArray listitem = json
										.optJSONArray("listitem");
								// optJSONArray is null when listitem is a single object, and that
								// object then becomes one row.
								if (listitem != null) {
									for (int i = 0; i < listitem.length(); i++) {
										JSONObject itemObj = listitem
												.optJSONObject(i);
										MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools
												.getInstance().fromJsonToJava(
														itemObj,
														MyDianPinEntity.class);
										mListDianpin.add(te);
									}
								} else {
									JSONObject itemObj = json
											.optJSONObject("listitem");
									MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools
											.getInstance().fromJsonToJava(
													itemObj,
													MyDianPinEntity.class);
									mListDianpin.add(te);
								}
								// For example, the first reply leaves page at 2, so the next
								// pull-up asks for page 2.
								page++;
								dianPinAdapter.refreshAdapter(mListDianpin);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, mPullRefreshView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			getActivity().finish();
			break;
		case R.id.searchBaojia:
			Intent intent = new Intent(thisActivity, EvaluateActivity.class);
			// Passes company's current text, which the summary reply fills, together with the
			// viewed member and type 1.
			intent.putExtra("company", company.getText().toString());
			intent.putExtra("memberno", viewmemberno);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Does nothing beyond the base class, and no view references are released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
}
