/*
 * Fills search_hy_result_item rows from TransportEntity records, choosing the label texts by the
 * type fixed at construction: 1 for 货源, 2 for 运力, 3 for 专线. Each row has a dial button that opens
 * the phone dialer with the record's LinkTel. It also has a quote button that sends a user whose
 * is_login flag is false to LoginActivity with type 1. A logged-in user instead gets
 * ExChangePriceActivity, carrying type and a DetailEntity built from the record. The record's
 * infoNo is written to the shared CacheData instance just before that activity starts.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.ExChangePriceActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.config.CacheData;
import com.zenvabex.wlw.entity.DetailEntity;
import com.zenvabex.wlw.entity.TransportEntity;
import com.zenvabex.wlw.utils.SharePUtil;

import java.util.List;

/**
 * 搜索结果列表适配器
 */
public class SearchHYResultAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflate;

    /**
     * Must not be null; every adapter method reads it directly.
     */
    private List<TransportEntity> mList;

    /**
     * Chooses the title, the button text and the contact label in getView, and is passed unchanged
     * to ExChangePriceActivity.
     */
    private int type;

    public SearchHYResultAdapter(Context context, List<TransportEntity> list,
                                 int type) {
        this.context = context;
        this.mList = list;
        this.mInflate = LayoutInflater.from(context);
        this.type = type;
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
        return position;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then asks the view to redraw every
     * visible row.
     */
    public void refreshAdapter(List<TransportEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row keeps whatever views it already has; the fields are refilled below.
        if (convertView == null) {
            convertView = mInflate.inflate(
                    R.layout.search_hy_result_item, null);
        }

        TextView title = AbViewHolder.get(convertView, R.id.title);
        TextView dep = AbViewHolder.get(convertView, R.id.dep);
        TextView des = AbViewHolder.get(convertView, R.id.des);
        ImageButton searchCall = AbViewHolder.get(convertView, R.id.searchCall);
        Button searchBaojia = AbViewHolder.get(convertView, R.id.searchBaojia);
        TextView displayContent = AbViewHolder.get(convertView,
                R.id.displayContent);
        TextView inptTime = AbViewHolder.get(convertView, R.id.inptTime);

        TransportEntity te = mList.get(position);

        // Type 1 uses the contact label 货主 and the button text 我要报价. Types 2 and 3 share 我要出价 and
        // differ only in title and contact label, so type 2 shows displayContent, then a second
        // line 车主：<LinkMan>  联系方式：<LinkTel>.
        if (type == 1) {
            title.setText("【货源】");
            searchBaojia.setText("我要报价");
            displayContent.setText(te.displayContent + "\n"
                    + "货主：" + te.LinkMan + "  联系方式：" + te.LinkTel);
        } else if (type == 2) {
            title.setText("【运力】");
            searchBaojia.setText("我要出价");
            displayContent.setText(te.displayContent + "\n"
                    + "车主：" + te.LinkMan + "  联系方式：" + te.LinkTel);
        } else if (type == 3) {
            title.setText("【专线】");
            searchBaojia.setText("我要出价");
            displayContent.setText(te.displayContent + "\n"
                    + "联系人：" + te.LinkMan + "  联系方式：" + te.LinkTel);
        }

        dep.setText(te.dep);
        des.setText(te.des);
        inptTime.setText(te.inptTime);

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The number comes from mList when the click happens.
        searchCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mList.get(position).LinkTel));
                context.startActivity(intent);
            }
        });

        searchBaojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharePUtil.get("is_login", false)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    // The DetailEntity gets only dep, des, a title taken from displayContent, and
                    // the phone number; its other fields keep their defaults.
                    TransportEntity temp = mList.get(position);
                    DetailEntity detailEntity = new DetailEntity();
                    detailEntity.dep = temp.dep;
                    detailEntity.des = temp.des;
                    detailEntity.infotitle = temp.displayContent;
                    detailEntity.linktel = temp.LinkTel;
                    Intent intent = new Intent(context,
                            ExChangePriceActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("detailEntity", detailEntity);
                    // infoNo does not travel in the Intent. It is placed on the shared CacheData
                    // instance, which overwrites any value stored by an earlier click, before
                    // startActivity.
                    CacheData.getInstance().infono = temp.infoNo;
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
}
