/*
 * Shows the user's saved items as my_favor_item rows, each with a detail button and a cancel
 * button. refreshAdapter sets the list and a type that picks the row layout: types 4 and 6 show a
 * bracketed infotype and infocontent with the route blanked, and other types show dep, des, the
 * arrow image and contenthead. The detail button opens SearchDetailActivity with the row's id,
 * infono and the current type. The cancel button posts colid and the logged-in user's name and
 * member number to the CancelCollectInfo URL; on success the entry is removed, the list redrawn
 * and the optional OnPlayListener given the type.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.MyDeployInfoEntity;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.ToastUtil;

import java.util.List;

/** 
 * 我的收藏 数据适配器 
 *  
 */  
public class MyFavorAdapter extends BaseAdapter{  
	
	//定义Context  
    private Context context;
    //定义Inflater  
    private LayoutInflater mInflate;  
  
    //定义数据  
    private List<MyDeployInfoEntity> mList; 
    
    /**
     * Row layout and detail mode; it stays 0 until refreshAdapter runs, so earlier rows take the
     * route layout.
     */
    private int type;
    
	/**
	 * Optional callback set through setOnPlayListener; it is called only after a cancel succeeds,
	 * and when null the call is skipped.
	 */
	private OnPlayListener mOnPlayListener;
    
    
    /**
     * Lets the hosting screen react once an item has been removed, receiving the adapter's current
     * type.
     */
    public interface OnPlayListener {

		void onPlayClick(int type);
		
	}

	  
    public MyFavorAdapter(Context context, List<MyDeployInfoEntity> list) {  

        this.mList = list;  
        // Kept to start SearchDetailActivity and to build the HttpUtils for the cancel request.
        this.context = context;
        this.mInflate = LayoutInflater.from(context);  
          
    }  
  
    @Override  
    public int getCount() {  
          
        //返回数据的长度  
        return mList.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
  
        return mList.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
  
        return position;  
    }  
    
	/**
	 * Replaces the list and the type together, then redraws every row with both.
	 */
	public void refreshAdapter(List<MyDeployInfoEntity> list,int  type){
		this.mList = list;
		this.type = type;
		notifyDataSetChanged();
	}  
  
    @Override  
    public View getView( final int position, View convertView, ViewGroup parent) {  
  
        // A recycled row may have been built in the other layout branch, so the code below resets
        // visibility as well as text.
        if (convertView == null) {  
              
            convertView = mInflate.inflate(  
                    R.layout.my_favor_item, null);  
              
        }  
        
        TextView dep = AbViewHolder.get(convertView, R.id.dep);
        TextView des = AbViewHolder.get(convertView, R.id.des);
        ImageView hy_forword = AbViewHolder.get(convertView, R.id.hy_forword);
        TextView infotype = AbViewHolder.get(convertView, R.id.infotype);
        TextView infotitle = AbViewHolder.get(convertView, R.id.infotitle);
        TextView infocontent = AbViewHolder.get(convertView, R.id.infocontent);
        TextView inptime = AbViewHolder.get(convertView, R.id.inptime);
        Button detailBtn = AbViewHolder.get(convertView, R.id.detailBtn);
        Button cancelBtn = AbViewHolder.get(convertView, R.id.cancelBtn);
        
        // Example: a row bound with type 4 and later reused with type 1 must hide infotype and
        // show the arrow again, which the else branch does.
        if(type == 4||type==6){
        	infotype.setVisibility(View.VISIBLE);
        	infotype.setText("【"+mList.get(position).infotype+"】");
        	hy_forword.setVisibility(View.GONE);
        	infocontent.setText(mList.get(position).infocontent);
        	// The route views are cleared rather than hidden, so no route text from a recycled row
        	// lingers.
        	dep.setText("");
        	des.setText("");
        }else{
    	infotype.setVisibility(View.GONE);
    	infocontent.setText(mList.get(position).contenthead);
    	hy_forword.setVisibility(View.VISIBLE);
    	dep.setText(mList.get(position).dep);
    	des.setText(mList.get(position).des);
        }
        infotitle.setText(mList.get(position).infotitle);
        inptime.setText(mList.get(position).inpttime);
        
        // Listeners are replaced on every bind and capture this call's position, so a tap reads
        // whatever entry sits at that index when it happens.
        detailBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SearchDetailActivity.class);
				// 传递详情id
				intent.putExtra("id", mList.get(position).id);
				intent.putExtra("infono", mList.get(position).infono);
				intent.putExtra("keyword", "");
				// The current type travels with the id, so the detail screen is opened in the same
				// mode as the list.
				intent.putExtra("type", type);
				context.startActivity(intent);
			}
		});
        
        cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes straight to the network request; there is no confirmation step.
				sendShouCangRequest(position);
			}
			
		});
          
        return convertView;  
    }  
    
    /**
	 * 发送取消收藏请求
	 */
	private void sendShouCangRequest(final int position) {
		// The entity is captured now so that success removes this object, found by equals through
		// remove(Object), instead of whatever sits at the old index.
		final MyDeployInfoEntity item = mList.get(position);
		String CollectId = item.colid;
		AbRequestParams ap = new AbRequestParams();
		ap.put("colid", CollectId);
		// Reads the logged-in user from BaseApplication.mInstance.userInfo, so that object must be
		// set before a cancel is tapped.
		ap.put("username", BaseApplication.mInstance.userInfo.UserName);
		ap.put("memberno", BaseApplication.mInstance.userInfo.MemberNo);
		HttpUtils httpUtils = new HttpUtils(context);
		// The handler runs when the response arrives; checkStatus, from FHandler2, decides whether
		// the cancel counts as successful.
		httpUtils.request(DConfig.getUrl("CancelCollectInfo"), ap, new FHandler2() {
			

			@Override
			public void handleMessage(Message msg) {
				// The row tapped is removed only on a successful status, wherever an earlier
				// removal has moved it. mList is the caller's list, so the removal changes the
				// caller's list as well.
				if (checkStatus(msg)) {
					// Anything thrown on the success path, including by the listener, is printed
					// and not passed on.
					try {
						
						ToastUtil.showShortToast("成功取消收藏");
						mList.remove(item);
						notifyDataSetChanged();
						// Called after notifyDataSetChanged, so the host reacts to the already
						// shortened list.
						if(mOnPlayListener!=null){
							mOnPlayListener.onPlayClick(type);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}, null);

	}

	/**
	 * Only one listener is held; a new call replaces the old one and null disables it.
	 */
	public void setOnPlayListener(OnPlayListener onPlayListener) {
		mOnPlayListener = onPlayListener;
	}

  
}
