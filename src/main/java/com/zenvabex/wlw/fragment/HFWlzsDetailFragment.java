/*
 * Shows one logistics knowledge article and lists related articles below it, and lets a logged-in
 * user like the article, save or unsave it and open its comment screen. onCreateView injects the
 * views, wires the listeners, then sends two independent requests. GetInformation fills the labels
 * and keeps isDot, supportNum, infotypeno and isCollectInfo for the button handlers, and
 * GetInformationRel turns an XML reply into rows of the related list. Liking, saving and
 * commenting first check the stored is_login flag and open LoginActivity with type 1 when it is
 * false; going back and opening a related article do not.
 */
package com.zenvabex.wlw.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.adapter.HFwlzxdetailAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.LogUtil;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class HFWlzsDetailFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	@InjectView(R.id.InfoTitle)
	TextView InfoTitle;
	@InjectView(R.id.InfoContent)
    TextView InfoContent;
	@InjectView(R.id.supportnum)
	TextView supportnum;
	@InjectView(R.id.inpttime)
	TextView inpttime;
	@InjectView(R.id.zanBtn)
	TextView zanBtn;
	@InjectView(R.id.pinglunBtn)
	TextView pinglunBtn;
	@InjectView(R.id.shoucangBtn)
	TextView shoucangBtn;
	@InjectView(R.id.isdot)
	TextView isdot;
	@InjectView(R.id.commentNum)
	TextView commentNum;
	@InjectView(R.id.result_list)
	ListView result_list;
	private List<DialogEntity> mList = new ArrayList<DialogEntity>();
	private HFwlzxdetailAdapter msgAdapter;
	private String infotypeno = "";
	private String keyword = "";
	private String isDot;
	//是否收藏 0没有收藏 否则已收藏
	private int isCollectInfo;
	private int isAttentUser;
	private String supportNum;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.hf_wlzs_detail, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		// Injection has to come before initView and the two requests, because all of them
		// dereference the injected views.
		ButterKnife.inject(this, body);
		
		initView();
		sendRequest();
		sendInformationRel();
		return body;
	}
	
	private void initView() {
		title.setText("Example物流信息交易-物流知识明细");
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		rightTxt.setVisibility(View.VISIBLE);
		rightTxt.setOnClickListener(this);
		rightTxt.setText("评论");
		zanBtn.setOnClickListener(this);
		shoucangBtn.setOnClickListener(this);
		pinglunBtn.setOnClickListener(this);
		// The adapter is built on mList itself. sendInformationRel appends to that list and
		// refreshes it, and onItemClick indexes the same list by position.
		msgAdapter = new HFwlzxdetailAdapter(getActivity(), mList);
		result_list.setAdapter(msgAdapter);
		result_list.setOnItemClickListener(this);
	}

	private void sendRequest(){
		AbRequestParams ap=new AbRequestParams();
		ap.put("infoid", getArguments().getString("infoid"));
		ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));
		ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetInformation"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					try {
						// optJSONObject gives null when listitem is absent. The first setText then
						// throws into the catch, which leaves every label and the saved icon as
						// they were.
						JSONObject listitem=((JSONObject)msg.obj).optJSONObject("listitem");
						commentNum.setText(listitem.optString("commentNum"));
						InfoTitle.setText(listitem.optString("InfoTitle"));
						// Kept as text; onClick parses it when opening the comment screen, and
						// sends 0 while it is empty.
						isDot = listitem.optString("isdot");
						isdot.setText(isDot);
						supportNum = listitem.optString("supportnum");
						supportnum.setText(supportNum);
						inpttime.setText(listitem.optString("inpttime"));
						InfoContent.setText(listitem.optString("InfoContent"));
						infotypeno = listitem.optString("infotypeno");
						keyword = listitem.optString("keyword");
						// optInt yields 0 when the field is absent or not a number, and the branch
						// below treats 0 as not saved.
						isCollectInfo = listitem.optInt("isCollectInfo");
						//当前用户没有收藏
						if(isCollectInfo == 0){
							Drawable d=getResources().getDrawable(R.drawable.hy_d_shoucang);		
							// setCompoundDrawables draws using the drawable's own bounds, so they
							// are set to its minimum size first. Without this the icon has empty
							// bounds and does not appear.
							d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
							shoucangBtn.setCompoundDrawables(d,null,null,null);
						}else{
							Drawable d=getResources().getDrawable(R.drawable.hy_d_shoucang_yes);		
							d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
							shoucangBtn.setCompoundDrawables(d,null,null,null);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		},null);
	}

	private void sendInformationRel(){
		AbRequestParams ap=new AbRequestParams();
		ap.put("keyword",getArguments().getString("keyword"));
		ap.put("infotypeno", getArguments().getString("infoid"));
		ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GetInformationRel"), ap, new Handler(){
			@SuppressWarnings("unused")
			@Override
			public void handleMessage(Message msg) {
				try {
					// This reply is handled as raw text: HTML tags are stripped, the XML is
					// converted to JSON, and only a response whose result is 1 is read further.
					JSONObject json=XML.toJSONObject(StringUtils.replaceHtmlTag(String.valueOf(msg.obj)));
					LogUtil.LogDebug(json.toString());
					JSONObject response=json.optJSONObject("response");
					if (response.optInt("result") == 1) {
						msg.obj=response.optJSONObject("List");
						msg.what=response.optInt("Str");
						msg.arg1=response.optInt("Str2");
						// Related rows are appended to mList without clearing it first.
						JSONArray listitem=ParseJSONTools.getInstance().listItems((JSONObject)msg.obj);
						for (int i = 0; i < listitem.length(); i++) {
							JSONObject itemObj=listitem.optJSONObject(i);
							DialogEntity de = new DialogEntity(itemObj.optString("searchId"), itemObj.optString("searchtitle"));
							mList.add(de);
						}
						msgAdapter.refreshAdapter(mList);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast(e.getMessage());
				}
			}
		}, null);
	}
	
	/**
	 * 收藏
	 * 
	 */
	private void sendShouCangRequest(){
		AbRequestParams ap=new AbRequestParams();
		ap.put("idno", getArguments().getString("infoid"));
		ap.put("typeno", "106");
		ap.put("username",BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno",BaseApplication.mInstance.userInfo.MemberNo);
		new HttpUtils(thisActivity).request(DConfig.getUrl("CollectInfo"), ap, new FHandler2() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					try {
						// The reply's what becomes the new isCollectInfo, which the next tap sends
						// as colid to cancel.
						isCollectInfo = msg.what;
						ToastUtil.showShortToast("收藏成功");
						Drawable d=getResources().getDrawable(R.drawable.hy_d_shoucang_yes);		
						d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
						shoucangBtn.setCompoundDrawables(d,null,null,null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		},null);
	}
	
	/**
	 * 取消收藏
	 * 
	 */
	private void sendShouCangCancelRequest(){
		AbRequestParams ap=new AbRequestParams();
		// The id kept in isCollectInfo identifies the saved record to cancel and is sent as text.
		// On success it is reset to 0, so the next tap saves again.
		ap.put("colid", String.valueOf(isCollectInfo));
		ap.put("username",BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno",BaseApplication.mInstance.userInfo.MemberNo);
		new HttpUtils(thisActivity).request(DConfig.getUrl("CancelCollectInfo"), ap, new FHandler2() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					try {
						ToastUtil.showShortToast("成功取消收藏");
						isCollectInfo = 0;
						Drawable d=getResources().getDrawable(R.drawable.hy_d_shoucang);		
						d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
						shoucangBtn.setCompoundDrawables(d,null,null,null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		},null);
	}
	
	/**
	 * 点赞
	 * 
	 */
	private void sendDianzanRequest(){
		AbRequestParams ap=new AbRequestParams();
		// A like sends only the article id, and the count shown is then raised locally instead of
		// being read again.
		ap.put("infoid", getArguments().getString("infoid"));
		new HttpUtils(thisActivity).request(DConfig.getUrl("GoodInfo"), ap, new FHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (checkStatus(msg)) {
					try {
						ToastUtil.showShortToast("点赞成功");
						// Adds one to the count shown, and keeps it for the next like. For example,
						// "8" displays 9. A count that is not numeric falls into the catch after
						// the toast.
						int num = Integer.parseInt(supportNum) + 1;
						supportNum = String.valueOf(num);
						supportnum.setText(supportNum);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		},null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点赞
		case R.id.zanBtn:
			// The is_login flag, read with a default of false, decides between the login screen
			// and the action. The same check guards saving and commenting.
			if(!SharePUtil.get("is_login", false)){
				Intent intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}else{
				sendDianzanRequest();
			}
			break;
		//收藏
		case R.id.shoucangBtn:
			if(!SharePUtil.get("is_login", false)){
				Intent intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}else{
				// isCollectInfo picks the direction: 0 saves, and any other value cancels using
				// that value as the id.
				if(isCollectInfo == 0){
					sendShouCangRequest();
				}else{
					sendShouCangCancelRequest();
				}
			}
			break;
		//评论
		case R.id.pinglunBtn:
		// The header's right-hand text, set to 评论 in initView, opens the same comment screen as
		// the comment button.
		case R.id.rightTxt:
			if(!SharePUtil.get("is_login", false)){
				Intent intent = new Intent(thisActivity, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}else{
				Intent intent = new Intent(thisActivity, EvaluateActivity.class);
				intent.putExtra("infoid", getArguments().getString("infoid"));
				intent.putExtra("infotypeno", infotypeno);
				// isdot from the detail response; 0 before that reply arrives or when it is empty.
				intent.putExtra("isdot", StringUtils.isEmpty(isDot) ? 0 : Integer.parseInt(isDot));
				// The comment count is read from the label. It reflects the last detail reply, or
				// the label's initial text if that reply has not arrived.
				intent.putExtra("commentnum", commentNum.getText().toString());
				intent.putExtra("type", 2);
				startActivity(intent);
			}
			break;
		case R.id.back_btn:
			// Back finishes the host activity.
			thisActivity.finish();
			break;
		default:
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(thisActivity, SearchDetailActivity.class);
		// position indexes mList, the list the adapter shows. The row's subitem1 goes out
		// unchanged as id and as a string as infono. keyword comes from this fragment's arguments,
		// not from the row.
		intent.putExtra("id", mList.get(position).subitem1);
		intent.putExtra("infono", String.valueOf(mList.get(position).subitem1));
		intent.putExtra("keyword", getArguments().getString("keyword"));
		intent.putExtra("type", 6);
		startActivity(intent);
		
	}
}
