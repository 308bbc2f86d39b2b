/*
 * Fills search_qiye_item rows from CompanyResultEntity search results, with the same layout and
 * behaviour as the adapter for new company entries. It reads the result fields instead:
 * searchtitle for the name, starall and star01 to star03 for ratings, and LinkMan and LinkTel for
 * the contact. Each row's dial button opens the phone dialer. Its other button leads to
 * EvaluateActivity when the is_login preference is true, and to LoginActivity otherwise.
 * refreshAdapter replaces the list that getCount, getView and the click handlers all read.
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
import com.zenvabex.wlw.entity.CompanyResultEntity;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

public class SearchQiYieResultAdapter extends BaseAdapter{
    
	private Context context;

    private LayoutInflater mInflate;
    /**
     * Kept by reference as passed in, and replaced wholesale by refreshAdapter.
     */
    private List<CompanyResultEntity> mList;

    public SearchQiYieResultAdapter(Context context,List<CompanyResultEntity> list) {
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
        // Returns the position as the id, so ids are not stable across a list refresh.
        return position;
    }
    
    /**
     * Swaps the list and calls notifyDataSetChanged so the list view asks again for the count and
     * rows. Handlers already attached read the new list at their old positions.
     */
    public void refreshAdapter(List<CompanyResultEntity> list) {
    	mList=list;
    	notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
                // Only a fresh row is inflated; a reused one keeps its old contents until every
                // view is overwritten below.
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
		        // The row shows searchtitle, but the evaluate button sends CompanyName, so the two
		        // strings can differ.
		        company.setText(mList.get(position).searchtitle);
		        if(StringUtils.isEmpty(mList.get(position).regfund)){
		        	dep.setText("所在地："+mList.get(position).dep);
		        }else{
		        	dep.setText("所在地："+mList.get(position).dep+"  | 注册资金："+mList.get(position).regfund);
		        }
		        // A starall of zero, such as "0" or "0.0", shows a default of 3 stars with the
		        // no-review hint. Any other value, e.g. "3.5", is shown as is and the hint is
		        // emptied so it does not linger on a recycled row.
		        if(Float.valueOf(mList.get(position).starall)==0){
		        	avgstarall.setRating(3);
		        	avgsHint.setText("该企业暂未收到点评");
		        }else{
		        	avgsHint.setText("");
		        	avgstarall.setRating(Float.valueOf(mList.get(position).starall));
		        }
		        avg0103.setText("服务态度："+mList.get(position).star01+" 服务质量："+mList.get(position).star02+" 诚信度："+mList.get(position).star03);
		        
		        cmtnumj.setText(String.valueOf(mList.get(position).cmtnumj));
		        // Result entities use the capitalised LinkMan and LinkTel fields; the same LinkTel
		        // value feeds the dial intent below.
		        linkman.setText("联系人："+mList.get(position).LinkMan);
		        linktel.setText("电话："+mList.get(position).LinkTel);
		        // Assigning a new listener on each bind replaces the one set for an earlier
		        // position, so a recycled row never dials an older entry's number.
		        searchCall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mList.get(position).LinkTel));
                        context.startActivity(intent);
                    }
                });
		        searchBaojia.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    	// A missing is_login value counts as logged out and opens LoginActivity
                    	// with type 1.
                    	if(!SharePUtil.get("is_login", false)){
                    		Intent intent = new Intent(context, LoginActivity.class);
                    		intent.putExtra("type", 1);
        		        	context.startActivity(intent);
                    	}else{
                    		CompanyResultEntity temp = mList.get(position);
        		        	// Opens the evaluation screen with type 1, the same value the other
        		        	// company adapter sends, plus CompanyName and CompanyNo of the clicked
        		        	// result.
        		        	Intent intent = new Intent(context, EvaluateActivity.class);
        		        	intent.putExtra("company", temp.CompanyName);
        		        	intent.putExtra("memberno", temp.CompanyNo);
        		        	intent.putExtra("type", 1);
        		        	context.startActivity(intent);
                    	}
                    }
                });
		        return convertView;
    }
}
