/*
 * Binds HFYgzEntity records to hf_ygz_item rows with four cached text views. Each getView reads
 * the current list and resets visibility and all four texts, so a reused row carries nothing over
 * from its earlier record.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

/**
 * Status records of one shipment: status, description, handler with phone, and time.
 */
public class HFYgzAdapter extends BaseAdapter
{
    private List<HFYgzEntity> mList;
    private LayoutInflater mInflate;

    public HFYgzAdapter(Context context, List<HFYgzEntity> list)
    {
        // The list is kept by reference, so callers can add to it and refresh.
        mList = list;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public HFYgzEntity getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id.
        return position;
    }

    /**
     * Replaces the held list and redraws.
     */
    public void refreshAdapter(List<HFYgzEntity> list)
    {
        mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The row is inflated without a parent once and reused for later rows.
            convertView = mInflate.inflate(R.layout.hf_ygz_item, null);
        }
        TextView typename = AbViewHolder.get(convertView, R.id.typename);
        TextView infocontent = AbViewHolder.get(convertView, R.id.infocontent);
        TextView opman = AbViewHolder.get(convertView, R.id.opman);
        TextView optime = AbViewHolder.get(convertView, R.id.optime);

        HFYgzEntity e = mList.get(position);
        // "1" in istypehide keeps the status name off the row.
        typename.setVisibility("1".equals(e.istypehide) ? View.GONE : View.VISIBLE);
        typename.setText(StringUtils.replaceNULL(e.typename));
        infocontent.setText(StringUtils.replaceNULL(e.infocontent));
        // Name and phone are joined by one space after the label. With both missing, the row still
        // shows the label and a trailing space.
        opman.setText("经办人：" + StringUtils.replaceNULL(e.opman) + " " + StringUtils.replaceNULL(e.optel));
        // optime is used when it has text. An empty or null optime falls back to inpttime, and
        // both null give empty text.
        optime.setText(StringUtils.isEmpty(e.optime) ? StringUtils.replaceNULL(e.inpttime) : e.optime);
        return convertView;
    }
}
