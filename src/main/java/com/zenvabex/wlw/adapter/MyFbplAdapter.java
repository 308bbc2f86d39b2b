/*
 * Lists the user's posted comments as my_fbpl_item rows showing title, summary, a combined view
 * count and the comment count. refreshAdapter swaps the list and redraws. Each row's reply button
 * opens EvaluateActivity in mode 2, passing the same combined count, the comment count and the
 * infoid as a string.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.entity.MyDianPinEntity;

import java.util.List;

/** 
 * 我的-发布评论 数据适配器 
 *  
 */  
public class MyFbplAdapter extends BaseAdapter{  
	
	//定义Context  
    private Context context;
    //定义Inflater  
    private LayoutInflater mInflate;  
  
    //定义数据  
    private List<MyDianPinEntity> mList; 
  
    /**
     * The context is kept for starting EvaluateActivity from the row buttons.
     */
    public MyFbplAdapter(Context context, List<MyDianPinEntity> list) {  

        this.mList = list;  
          
        this.mInflate = LayoutInflater.from(context);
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
    
	public void refreshAdapter(List<MyDianPinEntity> list){
		this.mList = list;
		notifyDataSetChanged();
	}  
  
    @Override  
    public View getView( final int position, View convertView, ViewGroup parent) {  
  
        // Recycled rows are reused; every text view below is set again on each call.
        if (convertView == null) {  
              
            convertView = mInflate.inflate(  
                    R.layout.my_fbpl_item, null);  
              
        }  
          
        TextView commtitle = AbViewHolder.get(convertView, R.id.commtitle);//标题
        TextView commcontent = AbViewHolder.get(convertView, R.id.commcontent);//内容简介
        TextView isdotView = AbViewHolder.get(convertView, R.id.isdot);//浏览总数
        TextView commentnum = AbViewHolder.get(convertView, R.id.commentnum);//评论总数
        Button huifuBtn = AbViewHolder.get(convertView, R.id.jxhuifuBtn);//进行回复
          
        commtitle.setText(mList.get(position).commtitle);
        commcontent.setText(mList.get(position).commcontent);
        // The shown view count is isdot plus jsdot, added as ints before String.valueOf; for
        // example isdot 12 and jsdot 30 show 42.
        int isdot = mList.get(position).isdot;
        int jsdot = mList.get(position).jsdot;
        isdotView.setText(String.valueOf(isdot+jsdot));
        commentnum.setText(String.valueOf(mList.get(position).commentnum));
        
        
        // The listener captures position and recomputes the sum at tap time, so it reflects the
        // entry at that index then.
        huifuBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EvaluateActivity.class);
				intent.putExtra("type", 2);
				int isdot = mList.get(position).isdot;
				int jsdot = mList.get(position).jsdot;
				intent.putExtra("isdot", (isdot+jsdot));
				intent.putExtra("commentnum",mList.get(position).commentnum);
				// infoid is converted to a String, so the receiver reads it as a string extra
				// under infoid.
				intent.putExtra("infoid", String.valueOf((mList.get(position).infoid)));
				context.startActivity(intent);
			}
		});
        
        
          
        return convertView;  
    }  

  
}
