/*
 * Reuses DialogAdapter unchanged as its own type, with the same rows, position ids and refresh.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;

import com.zenvabex.wlw.entity.DialogEntity;

import java.util.List;

/**
 * Common questions: each row shows the question title (subitem2); subitem1 is the help id.
 */
public class HCommonQuesAdapter extends DialogAdapter
{
    public HCommonQuesAdapter(Context context, List<DialogEntity> list)
    {
        super(context, list);
    }
}
