/*
 * Binds NewInformationEntity search results to search_xzs_item rows. It uses the search fields
 * searchtitle, displayContent, inptTime, commentnum and searchId, where the adapter for new
 * information uses InfoTitle, InfoContent, inpttime, commentNum and ID. Each row's comment button
 * opens LoginActivity when the is_login preference is false. Otherwise it opens EvaluateActivity
 * with type 2 and the entry's id, isdot, comment count and infotypeno. refreshAdapter replaces the
 * list that every lookup reads.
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
import com.zenvabex.wlw.activity.EvaluateActivity;
import com.zenvabex.wlw.activity.LoginActivity;
import com.zenvabex.wlw.entity.NewInformationEntity;
import com.zenvabex.wlw.utils.SharePUtil;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

public class SearchXZSResultAdapter extends BaseAdapter{
    
	private Context context;
    
    private LayoutInflater mInflate;
    private List<NewInformationEntity> mList;
    
    public SearchXZSResultAdapter(Context context,List<NewInformationEntity> list,int type) {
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
        return position;
    }
    
    /**
     * Swaps in the new list and calls notifyDataSetChanged, so rows and existing click handlers
     * read from it afterwards.
     */
    public void refreshAdapter(List<NewInformationEntity> list) {
    	mList=list;
    	notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
                // A reused row keeps the last entry's text until it is overwritten below, which is
                // why every view is set on each call.
                if(convertView==null){
                    convertView=mInflate.inflate(R.layout.search_xzs_item, null);
                }
                TextView InfoTitle=AbViewHolder.get(convertView, R.id.InfoTitle);
                TextView infotype=AbViewHolder.get(convertView, R.id.infotype);
                TextView InfoContent=AbViewHolder.get(convertView, R.id.InfoContent);
                TextView inptTime=AbViewHolder.get(convertView, R.id.inptTime);
                Button plBtn=AbViewHolder.get(convertView, R.id.plBtn);
                TextView isdot=AbViewHolder.get(convertView, R.id.isdot);
                TextView supportnum=AbViewHolder.get(convertView, R.id.supportnum);
                

                // Used only for binding; the handler below looks the entry up again at click time.
                final NewInformationEntity te = mList.get(position);
                
                infotype.setText("【"+te.infotype+"】");
                // The title and body come from searchtitle and displayContent rather than the
                // plain info fields.
                InfoTitle.setText(te.searchtitle);
                InfoContent.setText(te.displayContent);
                inptTime.setText(te.inptTime);
                isdot.setText(te.isdot);
                // The same commentnum string is shown here and passed on as commentnum.
                supportnum.setText(te.commentnum);

				// Replacing the listener on each bind ties the button to this call's position, not
				// to the row's earlier use.
				plBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no stored is_login value the default false applies, so the user
						// goes to LoginActivity with type 1.
						if (!SharePUtil.get("is_login", false)) {
							Intent intent = new Intent(context,
									LoginActivity.class);
							intent.putExtra("type", 1);
							context.startActivity(intent);
						} else {
							NewInformationEntity temp = mList.get(position);
							Intent intent = new Intent(context,
									EvaluateActivity.class);
							// searchId is sent as infoid. The adapter for new information sends ID
							// instead.
							intent.putExtra("infoid", temp.searchId);
							// isdot holds an integer string such as "0"; an empty one sends 0.
							intent.putExtra("isdot", StringUtils.isEmpty(temp.isdot) ? 0 : Integer.parseInt(temp.isdot));
							intent.putExtra("commentnum", temp.commentnum);
							intent.putExtra("infotypeno", temp.infotypeno);
							intent.putExtra("type", 2);
							context.startActivity(intent);
						}
					}
				});
		        return convertView;
    }
}
