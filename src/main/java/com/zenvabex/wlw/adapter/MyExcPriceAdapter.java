/*
 * Binds ExchangeEntity rows to the shared msg_reply_item layout. type only changes the label
 * before the name, and it changes only through refreshAdapter, so list and wording always change
 * together.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.ExchangeEntity;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

/**
 * Quotes (type 1) or bids (any other type) made on one offer.
 */
public class MyExcPriceAdapter extends BaseAdapter
{
    private List<ExchangeEntity> mList;
    private LayoutInflater mInflate;
    /** 1 words the rows as quotes, anything else as bids. */
    private int type;

    /**
     * type starts at 0, so rows read as bids until refreshAdapter passes 1.
     */
    public MyExcPriceAdapter(Context context, List<ExchangeEntity> list)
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
    public ExchangeEntity getItem(int position)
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
     * One type applies to every row until the next refresh.
     */
    public void refreshAdapter(List<ExchangeEntity> list, int type)
    {
        mList = list;
        this.type = type;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The row is inflated once without a parent and reused for later rows.
            convertView = mInflate.inflate(R.layout.msg_reply_item, null);
        }
        TextView name = AbViewHolder.get(convertView, R.id.name);
        TextView content = AbViewHolder.get(convertView, R.id.content);
        TextView time = AbViewHolder.get(convertView, R.id.time);

        ExchangeEntity e = mList.get(position);
        // With type 1 and a null username, the row reads just 报价车主：; any other type gives 出价客户：
        // instead.
        name.setText((type == 1 ? "报价车主：" : "出价客户：") + StringUtils.replaceNULL(e.username));
        content.setText(StringUtils.replaceNULL(e.contents));
        time.setText(StringUtils.replaceNULL(e.inpttime));
        return convertView;
    }
}
