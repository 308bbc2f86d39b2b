/*
 * Screen that lists comments on an information item page by page and lets the user add one.
 * onCreateView binds the views, shows two counters from the arguments, attaches the adapter to the
 * shared mListDianpin and loads the first page. Pull-down resets paging, empties the list and
 * reloads; pull-up fetches the next page with the current page and count. Each successful reply
 * appends its items, advances page and stores count for the next call. Submitting a comment posts
 * it and closes the activity on success, and the header's right text closes it and opens the
 * search screen instead.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchHZJHActivity;
import com.zenvabex.wlw.adapter.DianPinZXAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDianPinEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我要评论
 * 
 */
public class EvaluationZxFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;
	@InjectView(R.id.plBtn)
	Button plBtn;
	@InjectView(R.id.isdot)
	TextView isdot;
	@InjectView(R.id.commentnum)
	TextView commentnum;
	/**
	 * Shared between the adapter and the response handler; items are only ever appended here, and
	 * only a header refresh clears it.
	 */
	private List<MyDianPinEntity> mListDianpin = new ArrayList<MyDianPinEntity>();
	@InjectView(R.id.mPullRefreshView)
	AbPullToRefreshView mPullRefreshView;
	@InjectView(R.id.evaluate_list)
	ListView evaluate_list;
	/**
	 * 1-based page number for the next fetch, increased by one after each accepted reply.
	 */
	private int page = 1;
	/**
	 * Value sent as "count" on the next fetch, taken from msg.what of the last accepted reply and
	 * reset to 0 on pull-down.
	 */
	private int count = 0;
	private DianPinZXAdapter dianPinAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.evaluation_zx, container, false);
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		initView();
		initData();
		return body;

	}

	private void initView() {
		title.setText("我要评论");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setText("资讯");
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		plBtn.setOnClickListener(this);
		// getInt returns 0 when the "isdot" key is absent, so the label then shows "0".
		isdot.setText(String.valueOf(getArguments().getInt("isdot")));
		commentnum.setText(getArguments().getString("commentnum"));

		// The adapter holds the same list instance the handler fills, so refreshing it shows
		// appended items without a copy.
		dianPinAdapter = new DianPinZXAdapter(getActivity(), mListDianpin);
		evaluate_list.setAdapter(dianPinAdapter);

		mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Resetting page and count before clearing the list makes the next fetch start
				// over; without it a pull-down would load a later page into an empty list.
				page = 1;
				count = 0;
				mListDianpin.clear();
				dianPinAdapter.notifyDataSetChanged();
				sendGetInfoCommentRequest();
			}

		});

		mPullRefreshView.setOnFooterRefreshListener(new AbPullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(AbPullToRefreshView view) {
				// Sends the stored page and count, so two quick pull-ups before a reply arrives
				// request the same page twice.
				sendGetInfoCommentRequest();
			}
		});
	}

	private void initData() {
		sendGetInfoCommentRequest();
	}

	/**
	 * Example: the first load sends page=1 and count=0; if the reply carries what=25, page becomes
	 * 2 and the next pull-up sends page=2 and count=25.
	 */
	private void sendGetInfoCommentRequest() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("infoID", getArguments().getString("infoid"));
		String infotypeno = getArguments().getString("infotypeno");
		// The "infoTypeNo" key is sent in both branches, with an empty string when
		// StringUtils.isEmpty reports the argument empty.
		if (StringUtils.isEmpty(infotypeno)) {
			ap.put("infoTypeNo", "");
		} else {
			ap.put("infoTypeNo", infotypeno);
		}
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberNo", BaseApplication.mInstance.userInfo.MemberNo);
		// The refresh view is passed with the request, unlike the posting calls, which pass null.
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetInfoComment"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if (checkStatus) {
						// count and page change only after checkStatus accepts the reply, so a
						// failed request leaves the paging state for a retry.
						count = msg.what;
						JSONObject json = (JSONObject) msg.obj;
						JSONArray array = json.optJSONArray("listitem");
						// With an array, each element is converted to MyDianPinEntity and appended
						// in reply order.
						if (!(array == null)) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject o = array.optJSONObject(i);
								MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools.getInstance().fromJsonToJava(o, MyDianPinEntity.class);
								mListDianpin.add(te);
							}
						} else {
							// a single item may come as an object instead of an array
							JSONObject o = json.optJSONObject("listitem");
							// optJSONObject returns null if "listitem" is neither an array nor an
							// object; any exception from converting that ends in the catch below,
							// which skips the page++.
							MyDianPinEntity te = (MyDianPinEntity) ParseJSONTools.getInstance().fromJsonToJava(o, MyDianPinEntity.class);
							mListDianpin.add(te);
						}
						page++;
						// Runs after the items are appended so the list shows the new page at
						// once.
						dianPinAdapter.refreshAdapter(mListDianpin);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, mPullRefreshView);
	}

	/**
	 * Posts the current text with the user's profile and the "infoid" argument; each tap sends one
	 * request.
	 */
	private void sendAddCommentRequest() {
		String content = xinxicontent.getEditableText().toString();

		AbRequestParams ap = new AbRequestParams();
		ap.put("infoid", getArguments().getString("infoid"));
		ap.put("userid", BaseApplication.mInstance.userInfo.id);
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("name", BaseApplication.mInstance.userInfo.Name);
		ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		ap.put("company", BaseApplication.mInstance.userInfo.Company);
		ap.put("content", content);
		new HttpUtils(thisActivity).request(DConfig.getUrl("AddComment"), ap, new FHandler() {

			@Override
			public void handleMessage(Message msg) {
				// On an accepted reply the activity closes without reloading the list; the catch
				// covers getActivity() being null after detach.
				if (checkStatus(msg))
					try {
						ToastUtil.showShortToast("评论成功");
						getActivity().finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plBtn:
			sendAddCommentRequest();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		// Finishes the current activity and then starts the search screen with the integer extra
		// "type" set to 6, so back from it does not return here.
		case R.id.rightTxt:
			getActivity().finish();
			Intent it = new Intent(thisActivity, SearchHZJHActivity.class);
			it.putExtra("type", 6);
			startActivity(it);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
