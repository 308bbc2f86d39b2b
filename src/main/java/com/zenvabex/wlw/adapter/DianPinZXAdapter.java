/*
 * Fills msg_reply_item rows from MyDianPinEntity comments, and caches each row's three text views
 * through AbViewHolder. The list is read live on every getView, so a caller's change shows after
 * notifyDataSetChanged or refreshAdapter.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.MyDianPinEntity;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

/**
 * Comments on an article or offer: who wrote it, the text and the time.
 */
public class DianPinZXAdapter extends BaseAdapter
{
    private List<MyDianPinEntity> mList;
    private LayoutInflater mInflate;

    public DianPinZXAdapter(Context context, List<MyDianPinEntity> list)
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
    public MyDianPinEntity getItem(int position)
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
     * Replaces the held list and redraws; the old list is no longer referenced.
     */
    public void refreshAdapter(List<MyDianPinEntity> list)
    {
        mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The same layout is used by the message and price adapters, so name, content and time
            // must stay in it.
            convertView = mInflate.inflate(R.layout.msg_reply_item, null);
        }
        TextView name = AbViewHolder.get(convertView, R.id.name);
        TextView content = AbViewHolder.get(convertView, R.id.content);
        TextView time = AbViewHolder.get(convertView, R.id.time);

        MyDianPinEntity e = mList.get(position);
        // All three fields are set on every call, so a reused row shows nothing of the comment it
        // held before. Null fields become empty text.
        name.setText(StringUtils.replaceNULL(e.nick));
        content.setText(StringUtils.replaceNULL(e.commcontent));
        time.setText(StringUtils.replaceNULL(e.inpttime));
        return convertView;
    }
}
