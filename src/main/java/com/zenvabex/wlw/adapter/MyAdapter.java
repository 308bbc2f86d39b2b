/*
 * Draws the personal-centre menu from the static Macro.myCenterMap: one row per entry with its
 * icon and label, plus an optional message count per row. The counts come from a separate
 * DialogEntity list passed to refreshAdapter and are matched to menu rows by position. The number
 * of rows always comes from myCenterMap, never from that list.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.Macro;
import com.zenvabex.wlw.entity.DialogEntity;
import com.zenvabex.wlw.entity.MyEntity;

import java.util.List;

/**
 * 个人中心MenuAdapter
 *
 */
public class MyAdapter extends BaseAdapter
{
    private LayoutInflater mInflate;
    /**
     * Stays null until refreshAdapter is called, and while it is null getView sets no count text.
     * Once set, it is indexed by menu position, so it needs an entry for each menu row.
     */
    private List<DialogEntity> tempList;
    
    public MyAdapter(Context context)
    {
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return Macro.myCenterMap.size();
    }

    @Override
    public MyEntity getItem(int position)
    {
        return Macro.myCenterMap.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void refreshAdapter(List<DialogEntity> list)
    {
    	tempList = list;
        this.notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.my_item, null);
        }

        ImageView my_resID = AbViewHolder.get(convertView, R.id.my_resID);
        TextView my_label = AbViewHolder.get(convertView, R.id.my_label);
        TextView my_static=AbViewHolder.get(convertView, R.id.my_static);
        LinearLayout my_linear_bg = AbViewHolder.get(convertView, R.id.my_linear_bg);

        my_resID.setImageResource(Macro.myCenterMap.get(position).getResID());
        my_label.setText(Macro.myCenterMap.get(position).getLabel());
        if(tempList !=null){
        	 my_static.setText("共"+tempList.get(position).getSubitem1()+"条信息");
        }
      
        // Picks the rounded-section background. With four entries, row 0 gets my_top, rows 1 and 2
        // get my_middle and row 3 gets my_bottom. A single entry gets my_top because the first
        // test wins.
        if(position == 0){
        	my_linear_bg.setBackgroundResource(R.drawable.my_top);
        }else if(position == (Macro.myCenterMap.size()-1) ){
        	my_linear_bg.setBackgroundResource(R.drawable.my_bottom);
        }else{
        	my_linear_bg.setBackgroundResource(R.drawable.my_middle);
        }
        return convertView;
    }
}
