/*
 * Lists logistics-circle members as my_wlq_item rows with company, introduction, view count,
 * attention and message counts; refreshAdapter swaps the list and redraws. Each row has two
 * buttons. The first checks the is_login flag through SharePUtil and either opens LoginActivity in
 * mode 1 or opens EvaluateActivity in mode 3 with the company, member number and the whole entity.
 * The second opens SearchDetailActivity with type 5 and action 2, passing the row's Id and its
 * MemberNo as infono.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.activity.SearchDetailActivity;
import com.zenvabex.wlw.entity.MyWlqEntity;
import com.zenvabex.wlw.utils.SharePUtil;

import java.util.List;

/** 
 * 我的物流圈 数据适配器 
 *  
 */  
public class MyWlqAdapter extends BaseAdapter{  
	
	//定义Context  
    private Context context;
    //定义Inflater  
    private LayoutInflater mInflate;  
  
    //定义数据  
    private List<MyWlqEntity> mList; 
    
  
    public MyWlqAdapter(Context context, List<MyWlqEntity> list) {  
    	
    	// Kept for starting the login, evaluate and detail screens from the row buttons.
    	this.context = context;

        this.mList = list;  
          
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
  
        // Ids are positions, so they shift whenever the list changes.
        return position;  
    }  
    
	public void refreshAdapter(List<MyWlqEntity> list){
		this.mList = list;
		notifyDataSetChanged();
	}  
  
    @Override  
    public View getView(final int position, View convertView, ViewGroup parent) {  
  
        // Recycled rows are reused; all five text views are set again below.
        if (convertView == null) {  
              
            convertView = mInflate.inflate(  
                    R.layout.my_wlq_item, null);  
              
        }  
        //留言数
        TextView MsgNum = AbViewHolder.get(convertView, R.id.MsgNum);
        //公司名
        TextView dep = AbViewHolder.get(convertView, R.id.dep);
        //简介
        TextView introduce = AbViewHolder.get(convertView, R.id.introduce);
        //浏览数
        TextView jsdot = AbViewHolder.get(convertView, R.id.JSdot);
        //关注度
        TextView isdot = AbViewHolder.get(convertView, R.id.isdot);
        //查信息
        ImageButton searchCall = AbViewHolder.get(convertView, R.id.searchCall);
        //查报价
        ImageButton searchBaojia = AbViewHolder.get(convertView, R.id.searchBaojia);
        
        dep.setText(mList.get(position).Company);//公司
        introduce.setText(mList.get(position).introduce);
        jsdot.setText(mList.get(position).JSdot);//浏览数
        // Attention and message counts are wrapped in labels, so a value of 3 shows as 关注度(3) or
        // 留言(3).
        isdot.setText("关注度("+mList.get(position).isdot+")");
        MsgNum.setText("留言("+mList.get(position).MsgNum+")");
        
        //查信息
        searchCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A missing flag defaults to false and counts as logged out; the check runs on
				// every tap, so a login made elsewhere takes effect without rebinding.
				boolean is_login = SharePUtil.get("is_login", false);
				if(!is_login){
					Intent intent = new Intent(context, LoginActivity.class);
					// Only type 1 goes to LoginActivity; the tapped entry is not passed along.
					intent.putExtra("type", 1);
					context.startActivity(intent);
				}else{
				Intent intent = new Intent(context, EvaluateActivity.class);
				intent.putExtra("type", 3);
				// The company name goes under the key introduce and MemberNo under infoid, so the
				// extra keys differ from the entity's field names.
				intent.putExtra("introduce", mList.get(position).Company);
				intent.putExtra("infoid", mList.get(position).MemberNo);
				// Sent as a Serializable extra, which MyWlqEntity implements.
				intent.putExtra("MyWlqEntity", mList.get(position));
				context.startActivity(intent);
				}
			}
		});
        //查报价
        searchBaojia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This button opens the detail screen whatever the is_login flag holds.
				Intent intent = new Intent(context, SearchDetailActivity.class);
				intent.putExtra("id", mList.get(position).Id);
				// MemberNo is sent under infono, the same key MyFavorAdapter fills from the
				// entity's infono field.
				intent.putExtra("infono", mList.get(position).MemberNo);
				intent.putExtra("type",5);
				intent.putExtra("action", 2);
				context.startActivity(intent);
			}
		});
        
          
        return convertView;  
    }  

  
}
