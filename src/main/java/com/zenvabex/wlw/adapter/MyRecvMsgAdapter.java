/*
 * Shows consultation messages as my_recv_item rows; refreshAdapter selects the list and a type.
 * With type 1 the row shows the company field; any other type shows rcompany prefixed with TO:.
 * Each row's reply button opens EvaluateActivity in mode 6, passing the current type as typeFlag
 * and the message id as a string.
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
import com.zenvabex.wlw.entity.MyRecvMsgEntity;

import java.util.List;

/** 
 * 我的咨询-已收/已发咨询 数据适配器 
 *  
 */  
public class MyRecvMsgAdapter extends BaseAdapter{  
	
	//定义Context  
    private Context context;
    //定义Inflater  
    private LayoutInflater mInflate;  
  
    //定义数据  
    private List<MyRecvMsgEntity> mList; 
    
    /**
     * Stays 0 until refreshAdapter runs, so rows built before then show the TO: form.
     */
    private int type;
    
  
    public MyRecvMsgAdapter(Context context, List<MyRecvMsgEntity> list) {  

        this.mList = list;  
          
        this.mInflate = LayoutInflater.from(context);  
        
        // Kept for starting EvaluateActivity from the reply buttons.
        this.context = context;
          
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
    
	public void refreshAdapter(List<MyRecvMsgEntity> list,int  type){
		this.mList = list;
		this.type = type;
		notifyDataSetChanged();
	}  
  
    @Override  
    public View getView( final int position, View convertView, ViewGroup parent) {  
  
        // Recycled rows are reused; company, content, reply count and time are all set again
        // below.
        if (convertView == null) {  
              
            convertView = mInflate.inflate(
                    R.layout.my_recv_item, null);  
              
        }  
          
        TextView company = AbViewHolder.get(convertView, R.id.company);
        TextView content = AbViewHolder.get(convertView, R.id.content);
        TextView inpttime = AbViewHolder.get(convertView, R.id.inpttime);
        TextView replynum = AbViewHolder.get(convertView, R.id.replynum);
        //进行回复
        ImageButton huifu = AbViewHolder.get(convertView, R.id.huifu);
        
        //公司单位昵称
        if(type == 1){
        	company.setText(mList.get(position).company);
        }else{
        	// Any type other than 1 reads rcompany instead of company.
        	company.setText("TO:"+mList.get(position).rcompany);
        }
        //咨询内容
        content.setText(mList.get(position).content);
        //回复数
        replynum.setText(mList.get(position).replynum);
        inpttime.setText(mList.get(position).isdate);
        
        //进行回复
        huifu.setOnClickListener(new View.OnClickListener() {
			
			// The type field is read at tap time, not bind time, so a refresh that changes the
			// type also changes what an existing row sends.
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EvaluateActivity.class);
				intent.putExtra("type", 6);
				intent.putExtra("typeFlag", type);
				// The id is converted to a String, so the receiver reads it as a string extra
				// under MsgID.
				intent.putExtra("MsgID", String.valueOf(mList.get(position).id));
				context.startActivity(intent);
			}
		});
          
        return convertView;  
    }  

  
}
