/*
 * Shows keyword chips exactly as SearchKeyAdapter does, and adds a refresh that swaps the list.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;

import java.util.List;

/**
 * Names of the other express channels on the tracking screen, shown as keyword chips.
 */
public class YunKeyAdapter extends SearchKeyAdapter
{
    public YunKeyAdapter(Context context, List<String> list)
    {
        super(context, list);
    }

    /**
     * Replaces the inherited list reference and redraws.
     */
    public void refreshAdapter(List<String> list)
    {
        mList = list;
        this.notifyDataSetChanged();
    }
}
