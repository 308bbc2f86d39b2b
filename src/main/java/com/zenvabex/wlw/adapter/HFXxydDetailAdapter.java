/*
 * Shows the TransportEntity matches found for a booked route; each row gives a dep--des heading,
 * the display content and the entry time. refreshAdapter swaps the list and sets type, which only
 * decides whether the heading ends in 的货源 (cargo) or 的运力 (capacity).
 */
package com.zenvabex.wlw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.TransportEntity;

import java.util.List;

/**
 * 预订线路信息详情Adapter
 *
 */
public class HFXxydDetailAdapter extends BaseAdapter
{
    private List<TransportEntity> mList;
    private LayoutInflater mInflate;
    /**
     * 1 picks the cargo heading and any other value picks the capacity heading; it stays 1 until
     * refreshAdapter changes it.
     */
    private int type = 1;

    public HFXxydDetailAdapter(Context context, List<TransportEntity> list)
    {
        mList = list;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void refreshAdapter(List<TransportEntity> entity,int type)
    {
        this.type = type;
        mList = entity;
        this.notifyDataSetChanged();
    }

    @SuppressLint("UseValueOf")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.hf_xxyd_detail_item, null);
        }

        TextView displayContent = AbViewHolder.get(convertView, R.id.displayContent);
        TextView inptTime = AbViewHolder.get(convertView, R.id.inptTime);
        TextView searchtitle = AbViewHolder.get(convertView, R.id.searchtitle);

        // For dep A, des B and type 1 the heading is A--B的货源. All three texts are set on each
        // call, so a recycled row is fully overwritten.
        if(type == 1 ){
        	searchtitle.setText(mList.get(position).dep+""+"--"+""+mList.get(position).des+"的货源");
        }else{
        	searchtitle.setText(mList.get(position).dep+""+"--"+""+mList.get(position).des+"的运力");
        }
        
        displayContent.setText(mList.get(position).displayContent);
        inptTime.setText(mList.get(position).inptTime);

        return convertView;
    }
}
