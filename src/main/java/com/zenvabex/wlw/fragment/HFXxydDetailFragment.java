/*
 * Shows the entries matched to one booked route and opens a detail screen when an entry is tapped.
 * The route and the type come in through fragment arguments. initView reads them, starts the
 * GetMatchInfo request and fills the header labels. The reply handler parses each list item into a
 * TransportEntity, appends it to mhyList and hands that list to the adapter. mhyList is shared by
 * the adapter, the reply handler and onItemClick, so a tap position indexes the same list the rows
 * came from.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.HFXxydDetailAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFXxydEntity;
import com.zenvabex.wlw.entity.TransportEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HFXxydDetailFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private HFXxydDetailAdapter msgAdapter;
	private List<TransportEntity> mhyList = new ArrayList<TransportEntity>();
	private int type = 1;// 1为 收到的货源 2 为运力

	@InjectView(R.id.depDes) TextView depDes;
	@InjectView(R.id.mywlq_list) ListView mywlq_list;
	@InjectView(R.id.linestr) TextView linestr;
	private HFXxydEntity hfXxydEntity;
	private int page = 1;
	private int count;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// body must be inflated before ButterKnife.inject binds views from it, and initView needs
		// those bound views, so these steps keep this order.
		body = inflater.inflate(R.layout.hf_xxyd_detail, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		initView();
		return body;
	}

	private void initView() {
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		msgAdapter = new HFXxydDetailAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);
		// Bundle.getInt yields 0 when "type" is absent, which falls to the else branch below and
		// shows the capacity labels; the request then sends curMatchType 0.
		type = getArguments().getInt("type");
		// The entity must be present, because sendGetMatchInfo and the labels read its dep, des
		// and count fields right away.
		hfXxydEntity = (HFXxydEntity) getArguments().getSerializable("HFXxydEntity");
		sendGetMatchInfo();
		if (type == 1) {
			title.setText("我收到的货源");
			depDes.setText(hfXxydEntity.dep + "--" + hfXxydEntity.des + "的货源预订线路");
			linestr.setText("共收到" + hfXxydEntity.count + "条货源信息");
		} else {
			title.setText("我收到的运力");
			depDes.setText(hfXxydEntity.dep + "--" + hfXxydEntity.des + "的运力预订线路");
			linestr.setText("共收到" + hfXxydEntity.count + "条运力信息");
		}
	}

	private void sendGetMatchInfo() {
		AbRequestParams ap = new AbRequestParams();
		ap.put("dep", hfXxydEntity.dep);
		ap.put("des", hfXxydEntity.des);
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("curMatchType", String.valueOf(type));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		// The reply arrives on the handler, and its items are appended, so a second call would add
		// to the rows already shown.
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetMatchInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				boolean checkStatus = checkStatus(msg);
				try {
					if (checkStatus) {
						// If "listitem" is missing, parsing throws into the catch below. Items
						// parsed before a failure stay in mhyList without an adapter refresh.
						JSONArray listitem = ParseJSONTools.getInstance().listItems((JSONObject) msg.obj);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj = listitem.optJSONObject(i);
							TransportEntity te = (TransportEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, TransportEntity.class);
							mhyList.add(te);
						}
						msgAdapter.refreshAdapter(mhyList, type);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}, null);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				// Only the back button is handled; any other view routed here does nothing.
				removeFrag(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		// position indexes mhyList, the list the adapter was last refreshed with.
		intent.putExtra("id", mhyList.get(position).id);
		intent.putExtra("infono", mhyList.get(position).infoNo);
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
