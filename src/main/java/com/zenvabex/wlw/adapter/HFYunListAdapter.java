/*
 * Lists waybill tracking entries; each row shows the waybill number in brackets, the order name,
 * the latest tracking status, the operator, the times and two buttons. Both buttons first read the
 * is_login flag from SharePUtil, which defaults to false. Without it they open LoginActivity with
 * type 1; otherwise they open DeployActivity with type 10 or 11 and the waybill number. The list
 * given to the constructor or to refreshAdapter is held by reference and read again when a button
 * is tapped.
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
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.utils.SharePUtil;

import java.util.List;

/**
 * 运单跟踪列表Adapter
 *
 */
public class HFYunListAdapter extends BaseAdapter
{
    private Context context;
    private List<HFYgzEntity> mList;
    private LayoutInflater mInflate;
    
    public HFYunListAdapter(Context context, List<HFYgzEntity> list)
    {
        this.context = context;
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

    /**
     * Replaces the list reference and redraws; click handlers on rows already drawn then read from
     * the new list.
     */
    public void refreshAdapter(List<HFYgzEntity> entity)
    {
        mList = entity;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.my_yun_item, null);
        }

        TextView transno = AbViewHolder.get(convertView, R.id.transno);
        TextView ordername = AbViewHolder.get(convertView, R.id.ordername);
        TextView typename = AbViewHolder.get(convertView, R.id.typename);
        TextView optime = AbViewHolder.get(convertView, R.id.optime);
        TextView opman = AbViewHolder.get(convertView, R.id.opman);
        TextView inpttime = AbViewHolder.get(convertView, R.id.inptTime);
        
        Button searchCall = AbViewHolder.get(convertView, R.id.searchCall);
        Button searchBaojia = AbViewHolder.get(convertView, R.id.searchBaojia);

		// The entity is fetched once here for the text fields. The click handlers look the row up
		// in mList again when tapped, so they use whatever list is current at that moment.
		HFYgzEntity te = mList.get(position);

		// A transno of 123 is shown as 【123】.
		transno.setText("【" + te.transno + "】");
		ordername.setText(te.ordername);
		typename.setText("最新跟踪状态：" + te.typename);
		opman.setText("操作人：" + te.username);
		optime.setText("订单录入时间：" + te.optime);
		inpttime.setText(te.inpttime);
		
		searchCall.setOnClickListener(new View.OnClickListener()
		{
            
            @Override
            public void onClick(View v)
            {
            	// When is_login has never been stored, the default false sends the user to the
            	// login screen instead.
            	if (!SharePUtil.get("is_login", false))
				{
            		Intent intent=new Intent(context, LoginActivity.class);
            		intent.putExtra("type", 1);
            		context.startActivity(intent);
            	} else {
            		Intent intent = new Intent(context, DeployActivity.class);
            		// Type 10 passes the waybill number under the key transno.
            		intent.putExtra("type", 10);
            		intent.putExtra("transno", mList.get(position).transno);
            		context.startActivity(intent);
            	}
            }
        });
		
		searchBaojia.setOnClickListener(new View.OnClickListener()
		{
            
            @Override
            public void onClick(View v)
            {
            	if (!SharePUtil.get("is_login", false))
				{
            		Intent intent=new Intent(context, LoginActivity.class);
            		intent.putExtra("type", 1);
            		context.startActivity(intent);
            	} else {
            		Intent intent = new Intent(context, DeployActivity.class);
            		// Type 11 passes the same transno value, but under the key ID.
            		intent.putExtra("type", 11);
            		intent.putExtra("ID", mList.get(position).transno);
            		context.startActivity(intent);
            	}
            }
        });

		return convertView;
	}
}
