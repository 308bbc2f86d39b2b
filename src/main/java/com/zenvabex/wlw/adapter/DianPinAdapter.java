/*
 * Binds a list of MyDianPinEntity reviews to rows of the detail_qiye_evaluate_item layout. The
 * list passed to the constructor or to refreshAdapter is held by reference, so the count, the
 * items and the rows all read the current list, and item ids are just positions.
 */
package com.zenvabex.wlw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.MyDianPinEntity;

import java.util.List;

/**
 * 我的点评Adapter
 *
 */
public class DianPinAdapter extends BaseAdapter
{
    private Context context;
    private List<MyDianPinEntity> mList;
    private LayoutInflater mInflate;

    /**
     * The list is stored as given, and getCount dereferences it, so it must not be null.
     */
    public DianPinAdapter(Context context, List<MyDianPinEntity> dianpinEntity)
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

    /**
     * Swaps in the new list reference and calls notifyDataSetChanged so the view asks getCount and
     * getView again.
     */
    public void refreshAdapter(List<MyDianPinEntity> entity)
    {
        mList = entity;
        this.notifyDataSetChanged();
    }

    /**
     * Reuses convertView when one is given and overwrites every text and the rating on each call,
     * so nothing from the row it showed before survives. The UseValueOf lint warning is suppressed
     * because starAll is boxed with new Float before setRating unboxes it.
     */
    @SuppressLint("UseValueOf")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.detail_qiye_evaluate_item, null);
        }

        // 公司名称
        TextView company = AbViewHolder.get(convertView, R.id.company);
        TextView inpttime = AbViewHolder.get(convertView, R.id.time);
        RatingBar avgstarall = AbViewHolder.get(convertView, R.id.avgstarall);
        TextView avg = AbViewHolder.get(convertView, R.id.avg);
        TextView content = AbViewHolder.get(convertView, R.id.content);

        company.setText(mList.get(position).nick);
        inpttime.setText(mList.get(position).inpttime);
        content.setText(mList.get(position).Description);
        avgstarall.setRating(new Float(mList.get(position).starAll));
        avg.setText("服务态度：" + mList.get(position).Star01 + " 服务质量：" + mList.get(position).Star02 + " 诚信度：" + mList.get(position).Star03);

        return convertView;
    }
}
