package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.DialogEntity;

import java.util.List;

/**
 * Common questions: each row shows the question title (subitem2); subitem1 is the help id.
 */
public class HCommonQuesAdapter extends BaseAdapter
{
    private List<DialogEntity> mList;
    private LayoutInflater mInflate;

    public HCommonQuesAdapter(Context context, List<DialogEntity> list)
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
    public DialogEntity getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void refreshAdapter(List<DialogEntity> list)
    {
        mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.dialog_item, null);
        }
        TextView name = AbViewHolder.get(convertView, R.id.name);
        name.setText(mList.get(position).getSubitem2());
        return convertView;
    }
}
