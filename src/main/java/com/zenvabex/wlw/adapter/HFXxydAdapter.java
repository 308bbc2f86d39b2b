/*
 * Lists the user's booked routes, numbered by position, each with its dep--des pair, entry time
 * and how many matches it has received, and lets each row be deleted. Tapping a row's delete text
 * calls sendRequest, which posts to the DelDestineLine URL. The reply handler edits mList and
 * informs the adapter and an optional OnPlayListener. The type field, set through refreshAdapter,
 * only chooses whether the count is worded as cargo matches or transport-capacity matches.
 */
package com.zenvabex.wlw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.zenvabex.wlw.BaseApplication;
import com.zenvabex.wlw.R;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.HFXxydEntity;
import com.zenvabex.wlw.utils.FHandler2;
import com.zenvabex.wlw.utils.HttpUtils;
import com.zenvabex.wlw.utils.StringUtils;

import java.util.List;

/**
 * 预订线路列表Adapter
 *
 */
public class HFXxydAdapter extends BaseAdapter
{
    private Context context;
    private List<HFXxydEntity> mList;
    private LayoutInflater mInflate;
    /**
     * 1 means cargo wording and any other value means capacity wording; it stays 1 until
     * refreshAdapter supplies another value.
     */
    private int type = 1;

    public HFXxydAdapter(Context context, List<HFXxydEntity> list)
    {
        mList = list;
        this.mInflate = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void refreshAdapter(List<HFXxydEntity> entity, int type)
    {
        this.type = type;
        mList = entity;
        this.notifyDataSetChanged();
    }

    @SuppressLint("UseValueOf")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflate.inflate(R.layout.hf_xxyd_item, null);
        }

        TextView LineInfoNo = AbViewHolder.get(convertView, R.id.LineInfoNo);
        TextView inptTime = AbViewHolder.get(convertView, R.id.inptTime);
        TextView depDes = AbViewHolder.get(convertView, R.id.depDes);
        TextView linestr = AbViewHolder.get(convertView, R.id.linestr);
        TextView deleteTxt = AbViewHolder.get(convertView, R.id.deleteTxt);

        // Numbering follows the current position, so position 0 reads 线路1, and rows renumber after
        // a removal.
        LineInfoNo.setText("线路" + (position + 1));
        inptTime.setText(mList.get(position).inptTime);
        // With dep A and des B this shows A--B; the empty strings add nothing.
        depDes.setText(mList.get(position).dep + "" + "--" + "" + mList.get(position).des);
        // The count is shown only when it is non-empty and not the string "0"; for count 3 and
        // type 1 the text is 共收到3条货源信息.
        if (!StringUtils.isEmpty(mList.get(position).count) && !"0".equals(mList.get(position).count))
        {
        	if(type == 1){
        		linestr.setText("共收到" + mList.get(position).count + "条货源信息");
        	}else{
        		linestr.setText("共收到" + mList.get(position).count + "条运力信息");
        	}
        }
        else
        {
            // Clears the text so a recycled row does not keep the count from the row it showed
            // before.
            linestr.setText("");
        }

        // A new listener is set on each bind and replaces the one from the row this view last
        // showed, so a tap acts on the position bound now.
        deleteTxt.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                sendRequest(position);
            }
        });

        return convertView;
    }

    /**
     * Asks the server to delete the line by its ID and the user's Mob. Only when checkStatus
     * accepts the reply, and the line is still listed, is it removed here and the listener told.
     */
    private void sendRequest(final int position)
    {
        // The entity is read when the tap happens and kept, so the reply handler removes that
        // object rather than whatever sits at this position later.
        final HFXxydEntity line = mList.get(position);
        AbRequestParams ap = new AbRequestParams();
        ap.put("lineid", line.ID);
        ap.put("mob", StringUtils.replaceNULL(BaseApplication.mInstance.userInfo.Mob));
        new HttpUtils(context).request(DConfig.getUrl("DelDestineLine"), ap, new FHandler2()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Removes the line tapped, wherever an earlier delete has moved it, then redraws
                // the list.
                if (checkStatus(msg) && mList.remove(line))
                {
                    
                    HFXxydAdapter.this.notifyDataSetChanged();
                   
                    // The listener receives the position the row had when it was bound, which can
                    // differ from the entity's index after earlier removals.
                    if (mOnPlayListener != null)
                    {
                        mOnPlayListener.onPlayClick(position);
                    }
                    
                }
            }
        }, null);
    }
    
    private OnPlayListener mOnPlayListener;
    
    public void setOnPlayListener(OnPlayListener onPlayListener)
    {
        mOnPlayListener = onPlayListener;
    }
    
    public interface OnPlayListener
    {
        void onPlayClick(int position);
    }
}
