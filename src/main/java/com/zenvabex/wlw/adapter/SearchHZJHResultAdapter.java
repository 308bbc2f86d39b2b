/*
 * Fills search_hzjh_result_item rows from TransportEntity records. The bracketed title is the
 * record's dep field, the second line is searchtitle, and the body is displayContent followed by a
 * contact line of LinkMan and LinkTel. The dial button opens the dialer with LinkTel. The quote
 * button sends a user whose is_login flag is false to LoginActivity with type 1; otherwise it
 * builds a DetailEntity from the record, stores infoNo on the shared CacheData instance, and opens
 * ExChangePriceActivity with the constructor's type.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class SearchHZJHResultAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflate;

    /**
     * Must not be null; each adapter method calls it directly.
     */
    private List<TransportEntity> mList;

    /**
     * Never consulted for display; it is only passed on as the "type" extra.
     */
    private int type;

    public SearchHZJHResultAdapter(Context context, List<TransportEntity> list,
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
     * Stores the given list by reference, with no copy, and triggers a redraw of the visible rows.
     */
    public void refreshAdapter(List<TransportEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a missing convertView is inflated; recycled rows are refilled field by field below.
        if (convertView == null) {
            convertView = mInflate.inflate(
                    R.layout.search_hzjh_result_item, null);
        }

        TextView title = AbViewHolder.get(convertView, R.id.title);
        TextView infotitle = AbViewHolder.get(convertView, R.id.infotitle);
        ImageButton searchCall = AbViewHolder.get(convertView, R.id.searchCall);
        ImageButton searchBaojia = AbViewHolder.get(convertView, R.id.searchBaojia);
        TextView displayContent = AbViewHolder.get(convertView,
                R.id.displayContent);
        TextView inptTime = AbViewHolder.get(convertView, R.id.inptTime);

        TransportEntity te = mList.get(position);

        // The title is the dep field wrapped in brackets, so a dep of X shows as 【X】.
        title.setText("【" + te.dep + "】");
        infotitle.setText(te.searchtitle);
        // The second line reads 联系人：<LinkMan>  联系方式：<LinkTel>; a null field prints as null.
        displayContent.setText(te.displayContent + "\n" + "联系人：" + te.LinkMan + "  联系方式：" + te.LinkTel);
        inptTime.setText(te.inptTime);


        searchCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // The phone number is looked up from mList when the click happens, not when the
                // row is bound.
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
                    TransportEntity temp = mList.get(position);
                    DetailEntity detailEntity = new DetailEntity();
                    detailEntity.dep = temp.dep;
                    detailEntity.des = temp.des;
                    // The title passed on is searchtitle, the same text the row shows in its
                    // infotitle view.
                    detailEntity.infotitle = temp.searchtitle;
                    detailEntity.linktel = temp.LinkTel;
                    Intent intent = new Intent(context,
                            ExChangePriceActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("detailEntity", detailEntity);
                    // infoNo is handed over through the CacheData singleton, set before
                    // startActivity and overwriting any earlier value.
                    CacheData.getInstance().infono = temp.infoNo;
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }
}
