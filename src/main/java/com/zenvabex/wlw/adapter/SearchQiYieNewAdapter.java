/*
 * Binds a list of CompanyNewEntity records to rows of the search_qiye_item layout, one row per
 * entry. getView fills each row's labels, star rating and two buttons from the entry at that
 * position. The dial button opens the phone dialer on the contact number. The other button opens
 * EvaluateActivity for the company when the stored is_login flag is true, and LoginActivity
 * otherwise. refreshAdapter swaps in a new list, and every later lookup reads whichever list is
 * current, including lookups inside click handlers.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.entity.CompanyNewEntity;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

public class SearchQiYieNewAdapter extends BaseAdapter{
    
	private Context context;
    
    private LayoutInflater mInflate;
    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes show up
     * once notifyDataSetChanged runs.
     */
    private List<CompanyNewEntity> mList;

    public SearchQiYieNewAdapter(Context context,List<CompanyNewEntity> list) {
        this.context=context;
        mList=list;
        mInflate = LayoutInflater.from(context);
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
        // The id is just the position, so an entry's id changes when the list is replaced or
        // reordered.
        return position;
    }
    
    /**
     * Replaces the backing list and triggers a redraw. From then on the old list is not read, even
     * by listeners already attached to visible rows.
     */
    public void refreshAdapter(List<CompanyNewEntity> list) {
    	mList=list;
    	notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled row comes back with the previous entry's values, so every view below
                // is set on each call rather than only when the row is first inflated.
                if(convertView==null){
                    convertView=mInflate.inflate(R.layout.search_qiye_item, null);
                }
                TextView companytype=AbViewHolder.get(convertView, R.id.companytype);
                TextView company=AbViewHolder.get(convertView, R.id.company);
                TextView dep=AbViewHolder.get(convertView, R.id.dep);
                RatingBar avgstarall=AbViewHolder.get(convertView, R.id.avgstarall);
                TextView avgsHint=AbViewHolder.get(convertView, R.id.avgsHint);
                TextView avg0103=AbViewHolder.get(convertView, R.id.avg0103);
                TextView cmtnumj=AbViewHolder.get(convertView, R.id.cmtnumj);
                TextView linkman=AbViewHolder.get(convertView, R.id.linkman);
                TextView linktel=AbViewHolder.get(convertView, R.id.linktel);
                ImageButton searchCall=AbViewHolder.get(convertView, R.id.searchCall);
                ImageButton searchBaojia=AbViewHolder.get(convertView, R.id.searchBaojia);

		        
                companytype.setText("【企业】");
		        company.setText(mList.get(position).company);
		        // The registered-fund part is appended only when regfund is non-empty; otherwise
		        // the line shows the location alone.
		        if(StringUtils.isEmpty(mList.get(position).regfund)){
		        	dep.setText("所在地："+mList.get(position).dep);
		        }else{
		        	dep.setText("所在地："+mList.get(position).dep+"  | 注册资金："+mList.get(position).regfund);
		        }
		        // An average of zero is treated as no reviews. For example, "0" shows 3 stars plus
		        // the no-review hint, while "4.5" clears the hint and shows 4.5 stars. The
		        // clearing matters because a recycled row may still show the hint from an earlier
		        // entry.
		        if(Float.valueOf(mList.get(position).avgstarall)==0){
		        	avgstarall.setRating(3);
		        	avgsHint.setText("该企业暂未收到点评");
		        }else{
		        	avgsHint.setText("");
		        	avgstarall.setRating(Float.valueOf(mList.get(position).avgstarall));
		        }
		        avg0103.setText("服务态度："+mList.get(position).avg01+" 服务质量："+mList.get(position).avg02+" 诚信度："+mList.get(position).avg03);
		        
		        cmtnumj.setText(String.valueOf(mList.get(position).cmtnumj));
		        linkman.setText("联系人："+mList.get(position).linkman);
		        linktel.setText("电话："+mList.get(position).linktel);
		        // setOnClickListener replaces the listener from the row's previous use, so the
		        // buttons act on this call's position. The entry is read from mList when the
		        // button is clicked, not when the row is bound.
		        searchCall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mList.get(position).linktel));
                        context.startActivity(intent);
                    }
                });
		        searchBaojia.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	// The flag defaults to false, so a user with no stored value is sent to
                    	// LoginActivity too.
                    	if(!SharePUtil.get("is_login", false)){
                    		Intent intent = new Intent(context, LoginActivity.class);
                    		intent.putExtra("type", 1);
        		        	context.startActivity(intent);
                    	}else{
                    		CompanyNewEntity temp = mList.get(position);
        		        	// EvaluateActivity receives type 1 with the company name and member
        		        	// number of the clicked entry. The information adapters send type 2.
        		        	Intent intent = new Intent(context, EvaluateActivity.class);
        		        	intent.putExtra("company", temp.company);
        		        	intent.putExtra("memberno", temp.memberno);
        		        	intent.putExtra("type", 1);
        		        	context.startActivity(intent);
                    	}
                    }
                });
		        return convertView;
    }
}
