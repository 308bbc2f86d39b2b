/*
 * Shows the user's own published entries as my_fbxx_item rows; refreshAdapter sets both the list
 * and a type and redraws. With type 4 the row shows a bracketed infotype, infotitle and
 * infocontent; any other type shows a dep--des route, contenthead and a blank infotype. Both modes
 * then show the date and view, favourite and quote counters.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.MyDeployInfoEntity;

import java.util.List;

/** 
 * 我的-发布信息 数据适配器 
 *  
 */  
public class MyFbxxAdapter extends BaseAdapter{  
	
    //定义Inflater  
    private LayoutInflater mInflate;  
  
    //定义数据  
    private List<MyDeployInfoEntity> mList;
    
    //定义type
    private int type;
  
    /**
     * Keeps a reference to the caller's list; type is only set later by refreshAdapter.
     */
    public MyFbxxAdapter(Context context, List<MyDeployInfoEntity> list) {  
          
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
    
	/**
	 * Replaces the list and type together, then redraws every row with both.
	 */
	public void refreshAdapter(List<MyDeployInfoEntity> list,int  type){
		this.mList = list;
		this.type = type;
		notifyDataSetChanged();
	}  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
  
        // A recycled row keeps its old text, so each branch below sets all three of depDes,
        // infotype and contenthead.
        if (convertView == null) {  
              
            convertView = mInflate.inflate(  
                    R.layout.my_fbxx_item, null);  
              
        }  
          
        //货盘显示字段，如 青岛--北京
        TextView depDes = AbViewHolder.get(convertView, R.id.depDes);
        //类型
        TextView infotype = AbViewHolder.get(convertView, R.id.infotype);
        //出盘内容
        TextView contenthead = AbViewHolder.get(convertView, R.id.contenthead);
        //发布日期
        TextView inptime = AbViewHolder.get(convertView, R.id.inptime);
        //浏览数
        TextView isdot = AbViewHolder.get(convertView, R.id.isdot);
        TextView collectnum = AbViewHolder.get(convertView, R.id.collectnum);
        TextView pricenum = AbViewHolder.get(convertView, R.id.pricenum);
          
         // type stays 0 until refreshAdapter runs, so rows built before then take the route
         // layout.
         if(type == 4){
        	 infotype.setText("【"+mList.get(position).infotype+"】");
         	depDes.setText(mList.get(position).infotitle);
             contenthead.setText(mList.get(position).infocontent);
         }else{
        	 depDes.setText(mList.get(position).dep+"--"+mList.get(position).des);
             contenthead.setText(mList.get(position).contenthead);
        	 // infotype is blanked so a recycled type 4 row does not keep its tag.
        	 infotype.setText("");
         }
        inptime.setText(mList.get(position).inpttime);
        int isdotValue = mList.get(position).isdot;
        // The parentheses keep jsdot+isdotValue as one term, evaluated before it is joined to the
        // 浏览 label.
        isdot.setText("浏览("+(mList.get(position).jsdot+isdotValue)+")");
        collectnum.setText("收藏("+mList.get(position).collectnum+")");
        pricenum.setText("报价("+mList.get(position).pricenum+")");
          
        return convertView;  
    }  

  
}
