/*
 * Shows one capacity listing in a fragment. The listing is loaded by infono from GetBusinessOpp,
 * its fields are shown, and the user can collect it, follow its poster, dial the contact, quote or
 * complain. onCreateView inflates the layout, binds views, wires clicks and sends the load. The
 * load callback sets detailEntity, isCollectInfo and isAttentUser. onClick reads these to pick the
 * next request or screen, and each collect or follow callback rewrites the same field and its
 * icons, so each toggle follows the server's last successful answer. One shared instance lives in
 * a static field.
 */
package com.zenvabex.wlw.fragment.sdetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.ComplaintActivity;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.fragment.BaseFragment;
import com.zenvabex.wlw.utils.FHandler;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ParseJSONTools;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import org.json.JSONObject;

public class DetailCYFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Shared instance handed out by getInstance and cleared in onDestroy.
     */
    public static DetailCYFragment instance = null;
    /**
     * Stays null until the load request succeeds and is parsed. Follow, dial, quote and complaint
     * all check it before they use it.
     */
    private DetailEntity detailEntity;
    
    /**
     * These fields are filled by DetailCYFragment$$ViewInjector.inject when ButterKnife.inject
     * runs in onCreateView. They are null before that, so no code may touch them before the view
     * is created.
     */
    @InjectView(R.id.yxdate)
    TextView yxdate;
    @InjectView(R.id.timeinterval)
    TextView timeinterval;
    @InjectView(R.id.linkman)
    TextView linkman;
    @InjectView(R.id.islong)
    ImageView islong;
    @InjectView(R.id.dep)
    TextView dep;
    @InjectView(R.id.detail_common_ad)
    LinearLayout detail_common_ad;
    @InjectView(R.id.transtype)
    TextView transtype;
    @InjectView(R.id.spread_content)
    TextView spread_content;
    @InjectView(R.id.des)
    TextView des;
    @InjectView(R.id.remark)
    TextView remark;
    @InjectView(R.id.spread_linktel)
    TextView spread_linktel;
    @InjectView(R.id.iscredit)
    ImageView iscredit;
    @InjectView(R.id.lianxiBtn)
    ImageButton lianxiBtn;
    @InjectView(R.id.guanzhuBtn)
    TextView guanzhuBtn;
	@InjectView(R.id.infotype)
	TextView infotype;
	@InjectView(R.id.shoucangBtn)
	TextView shoucangBtn;
	@InjectView(R.id.isback)
	ImageView isback;
	@InjectView(R.id.tousuBtn)
	ImageButton tousuBtn;
	@InjectView(R.id.pricememo)
	TextView pricememo;
	@InjectView(R.id.infotitle)
	TextView infotitle;
	@InjectView(R.id.statdate)
	TextView statdate;
	@InjectView(R.id.baojiaBtn)
	ImageButton baojiaBtn;
	@InjectView(R.id.linktel)
	TextView linktel;
	@InjectView(R.id.spread_title)
	TextView spread_title;

    
    /**
     * Lazily creates the instance on the first call and returns the same object after that. Once
     * onDestroy clears the field, the next call builds a fresh fragment.
     */
    public static DetailCYFragment getInstance() {
        if (instance == null) {
            instance = new DetailCYFragment();
        }
        return instance;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets the next getInstance create a new fragment instead of
        // handing back this destroyed one.
        instance = null;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        body = inflater.inflate(R.layout.detail_cy, container, false);
        // Binding must come before initView and sendRequest, because both touch the injected
        // views; with the order reversed, shoucangBtn and the others would still be null.
        ButterKnife.inject(this, body);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        // The listing request is sent every time the view is created, so a recreated view reloads
        // its data from the server.
        sendRequest();
        return body;
    }
    
    private void initView(){
        // The fixed title text is shown before any data arrives. This fragment registers itself as
        // the click listener for the back button, the right button and the five action buttons,
        // and onClick tells them apart by view id.
        title.setText("56135物流信息交易-运力信息");
        rightBtn.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        shoucangBtn.setOnClickListener(this);
        guanzhuBtn.setOnClickListener(this);
        lianxiBtn.setOnClickListener(this);
        baojiaBtn.setOnClickListener(this);
        tousuBtn.setOnClickListener(this);
    }
    
    private void sendRequest(){
        // The request is keyed by the infono cached in CacheData, so that value must be set before
        // this fragment is shown.
        AbRequestParams ap = new AbRequestParams();
        ap.put("infono", CacheData.getInstance().infono);		//获取内容时的 InfoNo
        ap.put("username", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.UserName));	//当前登录用用户名
        ap.put("memberno", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.MemberNo));	//当前登录用用户 Memberno
        
        new HttpUtils(thisActivity).request(DConfig.getUrl("GetBusinessOpp"), ap, new FHandler(){
            @Override
            public void handleMessage(Message msg) {
                // Nothing changes when checkStatus rejects the message: the views keep their
                // layout defaults and detailEntity stays null.
                boolean checkStatus = checkStatus(msg);
                try {
                    if (checkStatus) {
                        // Views are filled straight from the raw JSON object, while detailEntity
                        // is parsed from the same object for later use by the buttons. Any
                        // exception thrown here stops the remaining setText calls and is only
                        // printed, so some views can keep their old text.
                        JSONObject listitem = ((JSONObject)msg.obj).optJSONObject("listitem");
                        detailEntity = (DetailEntity) ParseJSONTools.getInstance().fromJsonToJava(listitem, DetailEntity.class);
                        pricememo.setText(listitem.optString("pricememo"));
                        transtype.setText(listitem.optString("transtype"));
                        timeinterval.setText(listitem.optString("transnum"));
                        des.setText(listitem.optString("des"));
                        dep.setText(listitem.optString("dep"));
                        infotitle.setText(listitem.optString("infotitle"));
                        remark.setText(listitem.optString("remark"));
                        yxdate.setText(listitem.optString("yxdate"));
                        statdate.setText(listitem.optString("startdate"));
                        // The phone number used by the dial button is taken from the lintel key,
                        // replacing whatever the parse put in linktel.
                        detailEntity.linktel = listitem.optString("lintel");
                        // The area is appended in parentheses only when it is present. For
                        // example, lintel "123" with mobarea "AB" shows "123(AB)", and with an
                        // empty mobarea shows just "123".
                        if(!StringUtils.isEmpty(listitem.optString("mobarea"))){
                        	linktel.setText(listitem.optString("lintel")+"("+listitem.optString("mobarea")+")");
                        }else{
                        	linktel.setText(listitem.optString("lintel"));
                        }
                        linkman.setText(listitem.optString("linkman"));
                        infotype.setText(listitem.optString("infotype"));
                        
                        // optInt returns 0 when the key is missing or not numeric, so only an
                        // explicit 1 selects the checked drawable; any other value shows the
                        // unchecked one.
                        int islongFlag = listitem.optInt("islong");
                        if(islongFlag == 1){
                            islong.setBackgroundResource(R.drawable.hy_d_gou);
                        }else{
                            islong.setBackgroundResource(R.drawable.hy_d_gou_n);
                        }
                        
                        // The credit icon is hidden unless the flag is exactly 1.
                        int iscreditFlag = listitem.optInt("iscredit");
                        if(iscreditFlag == 1){
                            iscredit.setVisibility(View.VISIBLE);
                        }else{
                            iscredit.setVisibility(View.GONE);
                        }
                        
                        int isbackFlag = listitem.optInt("isback");
                        if(isbackFlag == 1){
                        	isback.setBackgroundResource(R.drawable.hy_d_gou);
                        }else{
                        	isback.setBackgroundResource(R.drawable.hy_d_gou_n);
                        }
                        
                        // The promotion block is made visible only after a successful load, and
                        // its phone line gets a fixed prefix before the number.
                        detail_common_ad.setVisibility(View.VISIBLE);
                        spread_title.setText(listitem.optString("spread_title"));
                        spread_content.setText(listitem.optString("spread_content"));
                        spread_linktel.setText("电话："+listitem.optString("spread_linktel"));
                        
                        // Zero means the listing is not collected. Any other value is later sent
                        // as colid by sendShouCangCancelRequest, so the field holds more than a
                        // yes/no flag.
                        isCollectInfo = listitem.optInt("isCollectInfo");
                        Drawable drawable;
                        if(isCollectInfo == 0){
                            rightBtn.setBackgroundResource(R.drawable.favor_no);
                            drawable = getResources().getDrawable(R.drawable.hy_d_shoucang);
                            // setCompoundDrawables draws with the bounds already set on the
                            // drawable, so the bounds are set to its minimum size first; without
                            // them the icon would not appear.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                        }else{
                            rightBtn.setBackgroundResource(R.drawable.favor_yes);
                            drawable = getResources().getDrawable(R.drawable.hy_d_shoucang_yes);  
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                        }
                        // Zero means the poster is not followed; onClick uses this value to choose
                        // between follow and unfollow.
                        isAttentUser = listitem.optInt("isAttentUser");
                        if(isAttentUser == 0){
                        	drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        }else{
                        	drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu_yes);  
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }
    
    //关注用户
    private void sendAttentUserRequest(){
    	// The follow request needs the poster's userno from the loaded listing, so nothing is sent
    	// if the load has not succeeded.
    	if(detailEntity!=null){
    		AbRequestParams ap = new AbRequestParams();
            ap.put("objmemberno", detailEntity.userno);
            ap.put("userid", BaseApplication.mInstance.userInfo.id);
            ap.put("username", BaseApplication.mInstance.userInfo.UserName);
            ap.put("nick", BaseApplication.mInstance.userInfo.Nick);
            ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
            ap.put("company", BaseApplication.mInstance.userInfo.Company);
            new HttpUtils(thisActivity).request(DConfig.getUrl("AttentUser"), ap, new FHandler2(){
                @Override
                public void handleMessage(Message msg) {
                    if (checkStatus(msg)) {
                        try {
                            ToastUtil.showShortToast("关注成功");
                            // The flag is set to 1 only after the server confirms, so the next
                            // click sends an unfollow.
                            isAttentUser = 1;
                            Drawable drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu_yes);  
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
                        } catch (Exception e) {
							e.printStackTrace();
						}
                    }
                }
            }, null);
    	}
    }
    
    //收藏
    private void sendShouCangRequest(){
    	// The collect request uses the id cached in CacheData, not the infono used by the load
    	// request.
    	AbRequestParams ap = new AbRequestParams();
        ap.put("idno", CacheData.getInstance().id+"");
        // typeno is sent as the fixed value 4.
        ap.put("typeno", "4");			
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
    	new HttpUtils(thisActivity).request(DConfig.getUrl("CollectInfo"), ap, new FHandler2(){
            @Override
            public void handleMessage(Message msg) {
                if (checkStatus(msg)) {
                    try {
                    	// The value stored after collecting is msg.what from the handler message.
                    	// That same value is later sent as colid when cancelling, so the cancel
                    	// request depends on it being nonzero.
                    	isCollectInfo = msg.what;
                    	ToastUtil.showShortToast("收藏成功");
                    	rightBtn.setBackgroundResource(R.drawable.favor_yes);
                    	Drawable drawable = getResources().getDrawable(R.drawable.hy_d_shoucang_yes);  
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                    } catch (Exception e) {
						e.printStackTrace();
					}
                }
            }
        }, null);
    }
    
    //取消收藏
    private void sendShouCangCancelRequest(){
    	AbRequestParams ap = new AbRequestParams();
        // The number kept in isCollectInfo, from the load or from a collect callback, identifies
        // which collection record to cancel.
        ap.put("colid", isCollectInfo+"");
        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
    	new HttpUtils(thisActivity).request(DConfig.getUrl("CancelCollectInfo"), ap, new FHandler2(){
            @Override
            public void handleMessage(Message msg) {
                if (checkStatus(msg)) {
                    try {
                    	// Resetting to 0 makes the next click on either collect control send a new
                    	// collect request.
                    	isCollectInfo = 0;
                    	ToastUtil.showShortToast("成功取消收藏");
                    	rightBtn.setBackgroundResource(R.drawable.favor_no);
                    	Drawable drawable = getResources().getDrawable(R.drawable.hy_d_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        shoucangBtn.setCompoundDrawables(drawable, null, null, null);
                    } catch (Exception e) {
						e.printStackTrace();
					}
                }
            }
        }, null);
    }
    /**
     * Written by the load, collect and cancel callbacks and read by onClick; it is 0 until a load
     * succeeds.
     */
    private int isCollectInfo;
    /**
     * Written by the load, follow and unfollow callbacks; it starts at 0, so a click before
     * loading tries to follow.
     */
    private int isAttentUser;
    
	@Override
	public void onClick(View v) {
		// shoucangBtn and rightBtn fall into the same case, so both toggle collection.
		int id = v.getId();
		switch(id){
			case R.id.back_btn:
				getActivity().finish();
				break;
			case R.id.shoucangBtn://收藏
			case R.id.rightBtn:
				// Collecting, following, quoting and complaining all first check the is_login
				// preference, which defaults to false. Without a login they open LoginActivity
				// with type 1 and return without sending anything.
				if(!SharePUtil.get("is_login", false)){
					Intent intent = new Intent(thisActivity,LoginActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
					return;
				}
				// The current value of isCollectInfo alone decides the action: 0 collects and any
				// other value cancels.
				if(isCollectInfo == 0){
					sendShouCangRequest();
				}else{
					sendShouCangCancelRequest();
				}
				break;
			case R.id.guanzhuBtn://关注
				if(!SharePUtil.get("is_login", false)){
					Intent intent = new Intent(thisActivity,LoginActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
					return;
				}
				// The current value of isAttentUser alone decides whether to follow or to
				// unfollow.
				if(isAttentUser == 0){
					sendAttentUserRequest();
				}else{
					sendAttentUserCancelRequest();
				}
				break;
			case R.id.lianxiBtn://联系
				// 详情尚未加载时没有电话号码
				if (detailEntity == null) {
					break;
				}
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call. This action does not require a login.
				intent.setAction(Intent.ACTION_DIAL);
		        intent.setData(Uri.parse("tel:"+detailEntity.linktel));
		        startActivity(intent);
				break;
			case R.id.baojiaBtn://报价
				if(!SharePUtil.get("is_login", false)){
					Intent loginIntent = new Intent(thisActivity,LoginActivity.class);
					loginIntent.putExtra("type", 1);
					startActivity(loginIntent);
					return;
				}
				// The quote and complaint screens both get type 2 and the loaded detailEntity;
				// neither opens before the load has succeeded.
				if (detailEntity == null) {
					break;
				}
				Intent exChangePriceIntent = new Intent(thisActivity,ExChangePriceActivity.class);
				exChangePriceIntent.putExtra("type", 2);
				exChangePriceIntent.putExtra("detailEntity", detailEntity);
				startActivity(exChangePriceIntent);
				break;
			case R.id.tousuBtn://投诉
				if(!SharePUtil.get("is_login", false)){
					Intent loginIntent = new Intent(thisActivity,LoginActivity.class);
					loginIntent.putExtra("type", 1);
					startActivity(loginIntent);
					return;
				}
				if (detailEntity == null) {
					break;
				}
				Intent complaintIntent = new Intent(thisActivity,ComplaintActivity.class);
				complaintIntent.putExtra("type", 2);
				complaintIntent.putExtra("detailEntity", detailEntity);
				startActivity(complaintIntent);
				break;
			default:
				break;
		}
	}
	
	private void sendAttentUserCancelRequest(){
		// Unfollowing also needs a non-empty userno. If it is missing, or the listing is not
		// loaded, only the toast is shown and isAttentUser keeps its value.
		if(detailEntity != null && !StringUtils.isEmpty(detailEntity.userno)){
			AbRequestParams ap = new AbRequestParams();
	    	ap.put("objmemberno",	detailEntity.userno);	
	        ap.put("username", BaseApplication.mInstance.userInfo.UserName);
	        ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
	    	new HttpUtils(thisActivity).request(DConfig.getUrl("CancelAttention"), ap, new FHandler2(){
	            @Override
	            public void handleMessage(Message msg) {
	                if (checkStatus(msg)) {
	                    try {
	                    	ToastUtil.showShortToast("取消关注");
	                        isAttentUser = 0;
	                        Drawable drawable = getResources().getDrawable(R.drawable.hy_d_guanzhu);
	                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	                        guanzhuBtn.setCompoundDrawables(drawable, null, null, null);
					    } catch (Exception e) {
							e.printStackTrace();
						}
	                }
	            }
	        }, null);
		}else{
			ToastUtil.showShortToast("该车主暂时无法关注");
		}
	}
	
	
}
