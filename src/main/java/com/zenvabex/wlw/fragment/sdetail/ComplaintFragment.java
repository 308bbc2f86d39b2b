/*
 * Shows a complaint form for one listed item and posts the complaint to the server. onCreateView
 * inflates the layout, injects the widgets, then runs initView and initData in that order.
 * initData reads a type number and a DetailEntity from the fragment arguments and fills the
 * labels, with the type choosing the wording. The complaint button sends the typed text with the
 * current user's details and a cached info number; a successful reply shows a toast and closes the
 * activity, as the back button does.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ToastUtil;

/***
 * 
 *@function 投诉编辑页
 */
public class ComplaintFragment extends BaseFragment implements View.OnClickListener{

	@InjectView(R.id.inptTime)
	TextView inptTime;
	@InjectView(R.id.dep)
	TextView dep;
	@InjectView(R.id.complaintBtn)
	ImageButton complaintBtn;
	@InjectView(R.id.displayContent)
	TextView displayContent;// 小标题，会显示为具体的投诉对象，如 货源，专线名字
	@InjectView(R.id.xinxicontent)
	EditText xinxicontent;
	@InjectView(R.id.depLineDes)
	TextView depLineDes;
	@InjectView(R.id.chezhu)
	TextView chezhu;
	@InjectView(R.id.comptitle)
	TextView comptitle;
	@InjectView(R.id.des)
	TextView des;
	
	private DetailEntity detailEntity;
	private int typeno;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.complaint, container, false);
		// Injection happens before initView and initData, so the widget fields are already set
		// when they are used.
		ButterKnife.inject(this, body);
		super.onCreateView(inflater, container, savedInstanceState);
		
		initView();
		initData();
		
		return body;
	}

	private void initView(){
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(this);
		complaintBtn.setOnClickListener(this);
	}
	
	private void initData(){
		
		// Needs arguments holding a "detailEntity"; its fields are read below with no null check.
		Bundle bundle = this.getArguments();
		// A missing "type" key gives 0, which matches no case, so only the entity texts get
		// filled.
		typeno = bundle.getInt("type");
		detailEntity = (DetailEntity) bundle.getSerializable("detailEntity");		
		
		dep.setText(detailEntity.dep);
		des.setText(detailEntity.des);
		displayContent.setText(detailEntity.infotitle);
		inptTime.setText(detailEntity.startdate);

		
		// The labels mark 1 as a cargo source, 2 transport capacity, 3 a dedicated line and 4 a
		// cooperation; any other value leaves comptitle, title and chezhu unchanged.
		switch (typeno) {			
			case 1:
				comptitle.setText("我要投诉的货源：");
				title.setText("示例物流信息交易-我要投诉货源");
				chezhu.setText("货主：" + detailEntity.linkman);
				break;
			case 2:
				comptitle.setText("我要投诉的运力：");
				title.setText("示例物流信息交易-我要投诉运力");
				chezhu.setText("车主：" + detailEntity.linkman);
				break;
			case 3:
				comptitle.setText("我要投诉的专线：");
				title.setText("示例物流信息交易-我要投诉专线");
				chezhu.setText("联系人：" + detailEntity.linkman);
				break;
			case 4:
				comptitle.setText("我要投诉的合作：");
				title.setText("示例物流信息交易-我要投诉合作");
				chezhu.setText("联系人：" + detailEntity.linkman);
				// For type 4 the line description row is hidden, dep shows the info title instead
				// of the value set above, and des is emptied.
				depLineDes.setVisibility(View.GONE);
				dep.setText(detailEntity.infotitle);
				des.setText("");
				break;
		}
	}


	private void sendAddComplaintRequest(){
		String content = xinxicontent.getEditableText().toString();
		AbRequestParams ap = new AbRequestParams();
		// Sent as a decimal string, so type 3 becomes "3".
		ap.put("typeno", String.valueOf(typeno));
		// The info id comes from the shared CacheData singleton rather than from detailEntity.
		ap.put("infoid", CacheData.getInstance().infono);
		ap.put("leaveMsg", content);
		// userInfo is read for each user field, so a logged-in user is required.
		ap.put("rmob", BaseApplication.mInstance.userInfo.Mob);
		ap.put("userid", BaseApplication.mInstance.userInfo.id);
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		ap.put("company", BaseApplication.mInstance.userInfo.Company);		
		
		new HttpUtils(thisActivity).request(DConfig.getUrl("AddComplaint"), ap, new FHandler(){
			@Override
			public void handleMessage(Message msg) {
				// Only a reply that passes checkStatus shows the toast and finishes the activity;
				// other replies are ignored here.
				if(checkStatus(msg)){
					try {
						ToastUtil.showShortToast("投诉成功");
						// Runs when the reply arrives, after the click; any exception from
						// finishing the activity is caught and printed.
						ComplaintFragment.this.getActivity().finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}			
		}, null);
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Only the two listeners set in initView reach this switch.
		switch (v.getId()) {
		case R.id.complaintBtn:// "投诉"
			sendAddComplaintRequest();
			break;
		case R.id.back_btn:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Adds nothing beyond the base class behaviour.
		super.onDestroy();
	}
}
