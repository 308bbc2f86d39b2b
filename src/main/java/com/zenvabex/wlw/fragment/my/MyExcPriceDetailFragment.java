/*
 * Shows the list of price offers received for one posted item, named by the infoNo argument, with
 * the type argument choosing quote or bid wording. On view creation it inflates the layout, binds
 * the views and fires two separate HTTP requests: one fills the route header and offer count, the
 * other appends ExchangeEntity rows to mhyList and refreshes the adapter. Both responses are
 * handled in FHandler callbacks, which are where the shared list and header views are updated.
 * Tapping a row passes that entity, the type and the header text to MyExcPriceDetailFragment2,
 * which replaces this fragment in its container.
 */
package com.zenvabex.wlw.fragment.my;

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
import com.zenvabex.wlw.adapter.MyExcPriceAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.ExchangeEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyExcPriceDetailFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;

	@InjectView(R.id.linestr)
	TextView linestr;

	@InjectView(R.id.depDes)
	TextView depDes;
	private MyExcPriceAdapter msgAdapter;
	/**
	 * The adapter is built over this same list and it is only ever appended to, so onItemClick can
	 * index it by row position.
	 */
	private List<ExchangeEntity> mhyList = new ArrayList<ExchangeEntity>();
	private int type = 1;// 1 我收到的报价， 其他 我收到的出价
	private String infoNo;
	/**
	 * page stays 1 and count is never assigned, so every list request sends page=1 and count=0.
	 */
	private int page = 1;
	private int count;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		body = inflater.inflate(R.layout.hf_xxyd_detail, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		// Injection must follow inflation because the views are looked up inside body, and
		// initView needs those fields already set.
		ButterKnife.inject(this, body);
		initView();
		return body;
	}

	private void initView()
	{
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		msgAdapter = new MyExcPriceAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);
		// getArguments must not be null here; a missing "type" key makes getInt return 0, which
		// takes the bid wording branch below.
		type = getArguments().getInt("type");
		infoNo = getArguments().getString("infoNo");
		// The two requests do not depend on each other, so the header and the list may fill in
		// either order.
		sendGetYunPriceBase();
		sendGetExPriceList();
		if(type == 1){
			title.setText("我收到的报价");
		}else{
			title.setText("我收到的出价");
		}
	}
	

	private void sendGetYunPriceBase()
	{
		AbRequestParams ap = new AbRequestParams();
		ap.put("infoNo", infoNo);
		ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetYunPriceBase"), ap, new FHandler() {

			@Override
			public void handleMessage(Message msg)
			{
				if (checkStatus(msg))
				{
					try
					{
						// optJSONObject returns null when listitem is missing or not an object;
						// the optString calls then throw, the catch below swallows it and the
						// header keeps its layout text.
						JSONObject itemObj = ((JSONObject) msg.obj).optJSONObject("listitem");
						if(type == 1){
							// For dep "A", des "B" and TypeName "C" the header reads 对【A-B】C的报价,
							// and pricenum fills the count line.
							depDes.setText( "对【"+itemObj.optString("dep")+"-"+ itemObj.optString("des")+"】"+itemObj.optString("TypeName")+"的报价");
							linestr.setText("共收到" + itemObj.optString("pricenum") + "条报价");
						}else{
							depDes.setText( "对【"+itemObj.optString("dep")+"-"+ itemObj.optString("des")+"】"+itemObj.optString("TypeName")+"的出价");
							linestr.setText("共收到" + itemObj.optString("pricenum") + "条出价");
						}
						
					} catch (Exception e)
					{

						e.printStackTrace();
					}
				}
			}
		}, null);
	}

	private void sendGetExPriceList()
	{
		AbRequestParams ap = new AbRequestParams();
		ap.put("infoNo", infoNo);
		ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetExPriceList"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg)
			{
				boolean checkStatus = checkStatus(msg);
				try
				{
					if (checkStatus)
					{
						JSONObject json = (JSONObject) msg.obj;
						// listitem may arrive as an array or as a single object; optJSONArray
						// returns null for an object, which sends the else branch to parse it as
						// one entry.
						JSONArray listitem = json.optJSONArray("listitem");
											
						if(listitem != null){
							for (int i = 0; i < listitem.length(); i++)
							{
								JSONObject itemObj = listitem.optJSONObject(i);
								ExchangeEntity te = (ExchangeEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, ExchangeEntity.class);
								mhyList.add(te);
							}
						}else{						
							JSONObject itemObj = json.optJSONObject("listitem");
							ExchangeEntity te = (ExchangeEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, ExchangeEntity.class);
							mhyList.add(te);
						}
						// The adapter receives the same list plus type so its rows can use the
						// matching wording.
						msgAdapter.refreshAdapter(mhyList, type);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, null);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			// Only back_btn is registered with this listener, in initView.
			case R.id.back_btn:
				removeFrag(this);
				break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		
		MyExcPriceDetailFragment2 myExcPriceDetailFragment2 = new MyExcPriceDetailFragment2();
		Bundle args = new Bundle();
		// position maps straight onto mhyList because the adapter shows that list in order.
		args.putSerializable("ExchangeEntity", mhyList.get(position));
		args.putInt("type", type);
		// The header text is handed on so the detail screen shows the same route line without
		// requesting it again.
		args.putString("depDes", depDes.getText().toString());
		myExcPriceDetailFragment2.setArguments(args);
		replaceFrag(R.id.searchResultContainr, myExcPriceDetailFragment2);
		
	}

}
