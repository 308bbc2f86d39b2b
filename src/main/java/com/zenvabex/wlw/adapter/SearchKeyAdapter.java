/*
 * Shows a list of plain keyword strings, one search_key_item chip per string, and caches each
 * chip's text view.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;

import java.util.List;

/**
 * Preset search keywords shown as chips; getItem gives the keyword text.
 */
public class SearchKeyAdapter extends BaseAdapter
{
    /**
     * The list is protected so that YunKeyAdapter can swap it; it is read live on every getView.
     */
    protected List<String> mList;
    private LayoutInflater mInflate;

    public SearchKeyAdapter(Context context, List<String> list)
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
    public String getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The chip is inflated once without a parent and reused for later keywords.
            convertView = mInflate.inflate(R.layout.search_key_item, null);
        }
        TextView keyText = AbViewHolder.get(convertView, R.id.keyText);
        // Every call sets the text, so a reused chip never keeps an earlier keyword.
        keyText.setText(mList.get(position));
        return convertView;
    }
}
