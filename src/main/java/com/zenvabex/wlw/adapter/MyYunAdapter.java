/*
 * Binds a list of HFYgzEntity records to rows of the my_yun_item layout. The list reference given
 * to the constructor or to refreshAdapter is held as is, and getView reads it by position both
 * when it fills a row and later when a button in that row is clicked. Each row shows the record's
 * fields behind fixed Chinese label prefixes and has two buttons. Both buttons send a user whose
 * is_login flag is false to LoginActivity with type 1; otherwise they open DeployActivity with
 * type 10 or 11, the position and the record's transno.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.DeployActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.entity.HFYgzEntity;
import com.zenvabex.wlw.utils.SharePUtil;

import java.util.List;

/**
 * 我的运单列表适配器
 */
public class MyYunAdapter extends BaseAdapter {

    /**
     * Used to build the inflater and, later, by both click handlers to start activities.
     */
    private Context context;

    private LayoutInflater mInflate;

    /**
     * Must not be null, because getCount, getItem and getView call size() or get() on it directly.
     */
    private List<HFYgzEntity> mList;

    public MyYunAdapter(Context context, List<HFYgzEntity> list) {
        this.context = context;
        this.mList = list;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not follow a record when the list is replaced.
        return position;
    }

    /**
     * Stores the caller's list without copying it and triggers a redraw; listeners already bound
     * then read the new list at their captured position.
     */
    public void refreshAdapter(List<HFYgzEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflation happens only when no recycled row is supplied; a recycled row is reused, and
        // every text field is overwritten below.
        if (convertView == null) {
            convertView = mInflate.inflate(
                    R.layout.my_yun_item, null);
        }

        TextView transno = AbViewHolder.get(convertView, R.id.transno);
        TextView ordername = AbViewHolder.get(convertView, R.id.ordername);
        TextView typename = AbViewHolder.get(convertView, R.id.typename);
        TextView optime = AbViewHolder.get(convertView, R.id.optime);
        TextView opman = AbViewHolder.get(convertView, R.id.opman);
        TextView inpttime = AbViewHolder.get(convertView, R.id.inptTime);
        Button searchCall = AbViewHolder.get(convertView, R.id.searchCall);
        Button searchBaojia = AbViewHolder.get(convertView, R.id.searchBaojia);


        HFYgzEntity te = mList.get(position);
        // A transno of ABC123 shows as 【ABC123】; the other fields get fixed label prefixes such as
        // 操作人： before opman.
        transno.setText("【" + te.transno + "】");
        ordername.setText(te.ordername);
        typename.setText("最新跟踪状态：" + te.typename);
        opman.setText("操作人：" + te.opman);
        optime.setText("订单录入时间：" + te.optime);
        inpttime.setText(te.inpttime);


        // Each bind sets a new listener, which replaces the one left from the row's previous
        // position, so a click acts on the position now shown. The login flag is read at click
        // time, with false as the default passed in.
        searchCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharePUtil.get("is_login", false)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DeployActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("postion", position);
                    // The record is looked up again from mList when the click happens, not from te
                    // captured at bind time.
                    intent.putExtra("transno", mList.get(position).transno);
                    context.startActivity(intent);
                }
            }
        });

        // Uses the same login check as the other button, but sends type 11 and puts transno under
        // the key "ID" instead of "transno".
        searchBaojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharePUtil.get("is_login", false)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DeployActivity.class);
                    intent.putExtra("type", 11);
                    intent.putExtra("postion", position);
                    intent.putExtra("ID", mList.get(position).transno);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }
}
