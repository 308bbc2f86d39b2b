/*
 * Fills search_hy_result_item rows from TransportNewEntity records, choosing title, button text
 * and contact label by the constructor's type (1, 2 or 3). The body is contenthead followed by a
 * contact line of name and mob. The dial button opens the dialer with mob. The quote button sends
 * a user whose is_login flag is false to LoginActivity with type 1; otherwise it builds a
 * DetailEntity from the record, stores infono on the shared CacheData instance, and opens
 * ExChangePriceActivity with the same type.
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
import com.zenvabex.wlw.entity.TransportNewEntity;
import com.zenvabex.wlw.utils.SharePUtil;

import java.util.List;

/**
 * 搜索结果列表适配器
 */
public class SearchNewResultAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater mInflate;
	
	/**
	 * Must not be null; getCount, getItem and getView read it without a check.
	 */
	private List<TransportNewEntity> mList;

    /**
     * Picks the title, button text and contact label in getView, and is forwarded as the "type"
     * extra.
     */
    private int type;

    public SearchNewResultAdapter(Context context, List<TransportNewEntity> list,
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
	 * Keeps the caller's list itself, so existing listeners read the new list at their old
	 * positions after the redraw.
	 */
	public void refreshAdapter(List<TransportNewEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
   }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Reuses the recycled row when one is given; otherwise the item layout is inflated once
		// for this row.
		if(convertView == null) {
            convertView= mInflate.inflate(
                   R.layout.search_hy_result_item, null);
        }
       
        TextView title = AbViewHolder.get(convertView, R.id.title); 
        TextView dep = AbViewHolder.get(convertView, R.id.dep); 
        TextView des = AbViewHolder.get(convertView, R.id.des); 
        ImageButton searchCall = AbViewHolder.get(convertView, R.id.searchCall); 
        Button searchBaojia = AbViewHolder.get(convertView, R.id.searchBaojia); 
        TextView displayContent = AbViewHolder.get(convertView, R.id.displayContent); 
        TextView inptTime = AbViewHolder.get(convertView, R.id.inptTime); 
        
        TransportNewEntity te = mList.get(position);

        // Type 1 uses 货源, 我要报价 and the contact label 货主; type 2 uses 运力, 我要出价 and 车主; type 3 uses
        // 专线, 我要出价 and 联系人.
        if(type == 1) {
            title.setText("【货源】");
            searchBaojia.setText("我要报价");
            // With type 1 the body has two lines: contenthead, then 货主：<name>  联系方式：<mob>.
            displayContent.setText(te.contenthead + "\n" + "货主：" + te.name + "  联系方式：" + te.mob);
        } else if(type == 2) {
            title.setText("【运力】");
            searchBaojia.setText("我要出价");
            displayContent.setText(te.contenthead + "\n" + "车主：" + te.name + "  联系方式：" + te.mob);
        } else if(type == 3) {
            title.setText("【专线】");
            searchBaojia.setText("我要出价");
            displayContent.setText(te.contenthead + "\n" + "联系人：" + te.name + "  联系方式：" + te.mob);
        }
        
        dep.setText(te.dep);
        des.setText(te.des);
        // This view shows inpttime, the lowercase field of TransportNewEntity.
        inptTime.setText(te.inpttime);
		
		searchCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// ACTION_DIAL only fills in the dialer; the number is mob from the current list at
				// click time.
				intent.setData(Uri.parse("tel:"+mList.get(position).mob));
				context.startActivity(intent);
			}
		});
		
		searchBaojia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!SharePUtil.get("is_login", false)) {
	                 Intent intent = new Intent(context,LoginActivity.class);
	                 intent.putExtra("type", 1);
	                 context.startActivity(intent);
	            } else {
	            	// The record is read from mList at click time; DetailEntity takes dep, des,
	            	// contenthead as its title, and mob as its phone.
	            	TransportNewEntity temp = mList.get(position);
	                DetailEntity detailEntity = new DetailEntity();
	                detailEntity.dep = temp.dep;
	                detailEntity.des = temp.des;
	                detailEntity.infotitle = temp.contenthead;
	                detailEntity.linktel = temp.mob;
	            	Intent intent = new Intent(context,ExChangePriceActivity.class);
				 	intent.putExtra("type", type);
				 	intent.putExtra("detailEntity", detailEntity);
				 	// infono is not put in the Intent; it is set on the CacheData singleton before
				 	// startActivity, overwriting any earlier value.
				 	CacheData.getInstance().infono = temp.infono;
				 	context.startActivity(intent);
	           }
			}
		});
		return convertView;
	}


}
