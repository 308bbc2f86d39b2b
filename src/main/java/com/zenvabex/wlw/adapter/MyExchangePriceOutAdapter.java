/*
 * Feeds a list of MyDeployInfoEntity rows to a list view, inflating one my_exchangeprice_item row
 * per entry. getCount and getItem read straight from mList. refreshAdapter swaps in a new list and
 * a mode value, then calls notifyDataSetChanged so the view asks getView again. getView builds a
 * route caption from dep and des, worded as a 报价 when type is 1 and as a 出价 otherwise, with the
 * category chosen by typeno.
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
 * 我的-供求交换-询价 数据适配器 
 *  
 */  
public class MyExchangePriceOutAdapter extends BaseAdapter{  
	
    //定义Inflater  
    private LayoutInflater mInflate;  
  
    //定义数据  
    private List<MyDeployInfoEntity> mList; 
    
    /**
     * Mode value, set only by refreshAdapter; it stays 0 until then, so rows built before the
     * first refresh use the 出价 wording.
     */
    private int type;
  
    /**
     * Keeps a reference to the caller's list, so later changes to that list show up once
     * notifyDataSetChanged is called.
     */
    public MyExchangePriceOutAdapter(Context context, List<MyDeployInfoEntity> list) {  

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
  
        // Row ids are just positions, so an id moves to another entry when entries are added or
        // removed ahead of it.
        return position;  
    }  
    
	/**
	 * Replaces the list and the mode together; the notify call is what makes the list view rebuild
	 * its rows with both.
	 */
	public void refreshAdapter(List<MyDeployInfoEntity> list,int  type){
		this.mList = list;
		this.type = type;
		notifyDataSetChanged();
	}  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
  
        // A recycled row keeps its old text, which is why each branch below sets every text view
        // on every call.
        if (convertView == null) {  
              
            convertView = mInflate.inflate(  
                    R.layout.my_exchangeprice_item, null);  
              
        }  

        //货盘显示字段，如 青岛--北京
        TextView depDes = AbViewHolder.get(convertView, R.id.depDes);
        //出盘内容
        TextView contenthead = AbViewHolder.get(convertView, R.id.contenthead);
        //发布日期
        TextView inpttime = AbViewHolder.get(convertView, R.id.inpttime);
        //出盘回复数
        TextView pricenum = AbViewHolder.get(convertView, R.id.pricenum);

        // Example: typeno 2, dep 青岛, des 北京 with type 1 gives 对【青岛--北京】运力的报价; any typeno other
        // than 1, 2 or 3 falls to the 合作机会 wording.
        if(type==1){
        //根据typeno 填充数据
        if(mList.get(position).typeno == 1){
//        	货源
        	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】货源的报价");
        }else if(mList.get(position).typeno == 2){
//        	运力
        	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】运力的报价");
        }else if(mList.get(position).typeno == 3){
//        	专线
        	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】专线的报价");
        }else{
//        	合作机会
        	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】合作机会的报价");
        }
        // In this mode the reply line names the 货主, while the other mode below names the 客户.
        pricenum.setText("货主有"+mList.get(position).replynum+"条回复");
        }else{
//        查出价
        	//根据typeno 填充数据
            if(mList.get(position).typeno == 1){
//            	货源
            	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】货源的出价");
            }else if(mList.get(position).typeno == 2){
//            	运力
            	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】运力的出价");
            }else if(mList.get(position).typeno == 3){
//            	专线
            	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】专线的出价");
            }else{
//            	合作机会
            	depDes.setText("对【"+mList.get(position).dep+"--"+mList.get(position).des+"】合作机会的出价");
            }
            pricenum.setText("客户有"+mList.get(position).replynum +"条回复");
        }
        
        // Content and date are set after both branches because they read the same fields in either
        // mode.
        contenthead.setText(mList.get(position).contents);
        inpttime.setText(mList.get(position).inpttime);
        
        
          
        return convertView;  
    }  
  
}
