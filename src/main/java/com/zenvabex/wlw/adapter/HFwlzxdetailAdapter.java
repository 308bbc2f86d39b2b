/*
 * Reuses DialogAdapter unchanged as its own type, with the same rows, position ids and refresh.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;

import com.zenvabex.wlw.entity.DialogEntity;

import java.util.List;

/**
 * Related knowledge articles: each row shows the title (subitem2); subitem1 is the article id.
 */
public class HFwlzxdetailAdapter extends DialogAdapter
{
    public HFwlzxdetailAdapter(Context context, List<DialogEntity> list)
    {
        super(context, list);
    }
}
