/*
 * Lists reviews in one of two directions chosen by type: reviews others wrote about the user,
 * headed by the reviewer's nick, or reviews the user wrote, headed by the reviewed company. Each
 * row also shows the review text, reply count, entry time, overall rating and a combined isdot
 * value. A reply button opens EvaluateActivity for that review. type and the list are set
 * together, and only through refreshAdapter.
 */
package com.zenvabex.wlw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.entity.MyDianPinEntity;

import java.util.List;

/**
 * 我的点评Adapter
 *
 */
public class MyCxAdapter extends BaseAdapter
{
    private Context context;
    private List<MyDianPinEntity> mList;
    private LayoutInflater mInflate;
    /**
     * Stays 0 until refreshAdapter is called; getView has branches only for 1 and 2.
     */
    private int type;

    public MyCxAdapter(Context context, List<MyDianPinEntity> dianpinEntity)
    {
        mList = dianpinEntity;
        this.mInflate = LayoutInflater.from(context);
        this.context = context;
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

    public void refreshAdapter(List<MyDianPinEntity> entity,int type)
    {
        mList = entity;
        this.type = type;
        this.notifyDataSetChanged();
    }

    @SuppressLint("UseValueOf")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.my_cx_item, null);
        }
        
        TextView evaluation = AbViewHolder.get(convertView, R.id.evaluation);
        TextView inpttime = AbViewHolder.get(convertView, R.id.inpttime);
        TextView description = AbViewHolder.get(convertView, R.id.description);
        TextView replynum = AbViewHolder.get(convertView, R.id.replynum);
        TextView isdot = AbViewHolder.get(convertView,R.id.isdot);
        RatingBar starall = AbViewHolder.get(convertView, R.id.starall);
        ImageButton huifuBtn = AbViewHolder.get(convertView, R.id.huifuBtn);
        
        TextView cx_start = AbViewHolder.get(convertView, R.id.cx_start);
        TextView cx_end = AbViewHolder.get(convertView, R.id.cx_end);
        
        // Type 1 reads as <nick>用户对我的点评 with an empty prefix, and type 2 reads as
        // 我对<objcompany>的点评. Other types set none of these three views.
        if(type == 1){
        	cx_start.setText("");
    		cx_end.setText("用户对我的点评");
    		evaluation.setText(mList.get(position).nick);
    	}else if(type == 2){
    		cx_start.setText("我对");
    		cx_end.setText("的点评");
    		evaluation.setText(mList.get(position).objcompany);
    	}

    	description.setText(mList.get(position).Description);
        replynum.setText(mList.get(position).replynum);
        inpttime.setText(mList.get(position).inpttime);
        starall.setRating(new Float(mList.get(position).starAll));
        // The two isdot fields are combined with + and the result is shown through String.valueOf.
        isdot.setText(String.valueOf(mList.get(position).isdot2+mList.get(position).isdot));
		
		// The listener is replaced on every bind and reads mList when tapped, so it opens the
		// review currently at this position.
		huifuBtn.setOnClickListener(new View.OnClickListener()
		{
            
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(context, EvaluateActivity.class);
                // Type 4 and the review id, converted to a string, are handed to EvaluateActivity
                // under the key infoid.
                intent.putExtra("type", 4);
                intent.putExtra("infoid",String.valueOf(mList.get(position).id));
                context.startActivity(intent);
            }
        });
        
        return convertView;
    }
}
