/*
 * Shows one received offer, passed in as an ExchangeEntity argument, together with its reply
 * thread, and lets the user post a reply to it. initView fills the header from the arguments,
 * derives MsgID from the entity id and requests the existing replies, whose FHandler appends
 * MyRecvMsgEntity rows to mhyList and refreshes the adapter. Pressing plBtn sends the text in
 * xinxicontent as a reply to the same id; on a successful status it shows a toast and removes this
 * fragment. The type argument only changes the labels.
 */
package com.zenvabex.wlw.fragment.my;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.MyRecvMsgDetailAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.ExchangeEntity;
import com.zenvabex.wlw.entity.MyRecvMsgEntity;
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

public class MyExcPriceDetailFragment2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	@InjectView(R.id.mywlq_list)
	ListView mywlq_list;

	@InjectView(R.id.linestr)
	TextView linestr;

	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;
	@InjectView(R.id.name)
	TextView name;
	@InjectView(R.id.depDes)
	TextView depDes;
	@InjectView(R.id.time)
	TextView time;
	@InjectView(R.id.plBtn)
	Button plBtn;

	private MyRecvMsgDetailAdapter msgAdapter;
	/**
	 * Shared by reference with msgAdapter and only appended to by the reply response.
	 */
	private List<MyRecvMsgEntity> mhyList = new ArrayList<MyRecvMsgEntity>();
	private ExchangeEntity exchangeEntity;
	private int type = 1;// 1 我收到的报价， 其他 我收到的出价

	private int page = 1;
	/**
	 * count is never assigned, so the reply request always sends count=0 with page=1.
	 */
	private int count;
	private String MsgID;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		body = inflater.inflate(R.layout.hf_xxyd_detail2, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, body);
		initView();
		return body;
	}

	private void initView()
	{
		back_btn.setVisibility(View.VISIBLE);
		plBtn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		msgAdapter = new MyRecvMsgDetailAdapter(getActivity(), mhyList);
		mywlq_list.setAdapter(msgAdapter);
		mywlq_list.setOnItemClickListener(this);
		type = getArguments().getInt("type");
		// A missing "ExchangeEntity" argument gives null here, and the username read below then
		// throws a NullPointerException during view creation.
		exchangeEntity = (ExchangeEntity) getArguments().getSerializable("ExchangeEntity");
		if (type == 1)
		{
			title.setText("我收到的报价");
			// For type 1 and username "X" the label reads 报价车主：X; any other type uses the customer
			// label instead.
			name.setText("报价车主：" + exchangeEntity.username);
		} else
		{
			title.setText("我收到的出价");
			name.setText("出价客户：" + exchangeEntity.username);
		}
		// The route line comes from the previous screen's header text rather than from a request.
		depDes.setText(getArguments().getString("depDes"));
		linestr.setText(exchangeEntity.contents);
		time.setText(exchangeEntity.inpttime);
		// MsgID must be set before sendGetExPriceReply, which sends it as priceid.
		MsgID = String.valueOf(exchangeEntity.id);
		sendGetExPriceReply();

	}

	private void sendGetExPriceReply()
	{
		AbRequestParams ap = new AbRequestParams();
		ap.put("priceid", MsgID);
		ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
		ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		ap.put("page", String.valueOf(page));
		ap.put("count", String.valueOf(count));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetExPriceReply"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg)
			{
				boolean checkStatus = checkStatus(msg);
				try
				{
					if (checkStatus)
					{
						JSONObject json = (JSONObject) msg.obj;
						// listitem may be an array or a single object; optJSONArray returns null
						// for an object, so the else branch parses it as one reply.
						JSONArray listitem = json.optJSONArray("listitem");
						if (listitem != null)
						{
							for (int i = 0; i < listitem.length(); i++)
							{
								JSONObject itemObj = listitem.optJSONObject(i);
								MyRecvMsgEntity te = (MyRecvMsgEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyRecvMsgEntity.class);
								mhyList.add(te);
							}
						} else
						{
							JSONObject itemObj = json.optJSONObject("listitem");
							MyRecvMsgEntity te = (MyRecvMsgEntity) ParseJSONTools.getInstance().fromJsonToJava(itemObj, MyRecvMsgEntity.class);
							mhyList.add(te);
						}
						// Unlike the offer list adapter, this one is refreshed without a type.
						msgAdapter.refreshAdapter(mhyList);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, null);
	}

	private void sendReplayRequest()
	{
		String content = xinxicontent.getEditableText().toString();
		// When StringUtils.isEmpty reports the text as empty, only a toast is shown and no request
		// is sent.
		if (StringUtils.isEmpty(content))
		{
			ToastUtil.showShortToast("评论内容为空");
		} else
		{
			AbRequestParams ap = new AbRequestParams();
			// The reply targets the same priceid that sendGetExPriceReply used to load the thread.
			ap.put("priceid", String.valueOf(MsgID));
			ap.put("content", content);
			ap.put("userid", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.id));
			ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
			ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
			// Besides the identifying fields, the reply also carries the user's company and name.
			ap.put("company", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Company));
			ap.put("inptman", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Name));
			new HttpUtils(thisActivity).request(DConfig.getUrl("ReplyExchangePrice"), ap, new FHandler() {

				@Override
				public void handleMessage(Message msg)
				{
					// When the status check fails, the fragment stays open and the typed text is
					// kept.
					if (checkStatus(msg))
					{
						try
						{
							ToastUtil.showShortToast("回复报价成功");
							// The qualified this is needed because a plain this inside the
							// anonymous FHandler would refer to the handler, not the fragment.
							removeFrag(MyExcPriceDetailFragment2.this);
						} catch (Exception e)
						{

							e.printStackTrace();
						}
					}
				}
			}, null);
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			case R.id.back_btn:
				removeFrag(this);
				break;
			// plBtn was registered with this listener in initView, next to back_btn.
			case R.id.plBtn:
				sendReplayRequest();
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

}
