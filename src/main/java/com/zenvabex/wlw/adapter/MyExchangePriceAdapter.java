/*
 * Lists the user's quotes or bids on published entries; each row names the route and the kind of
 * entry and shows the content heading, the number of quotes received and the entry time. type is
 * set only through refreshAdapter, together with the list. It picks quote wording for 1 and bid
 * wording otherwise, while each item's typeno picks the kind of entry.
 */
package com.zenvabex.wlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.entity.MyDeployInfoEntity;

import java.util.List;

/**
 * 我的报价/出价Adapter
 * 
 */
public class MyExchangePriceAdapter extends BaseAdapter {
	private List<MyDeployInfoEntity> mList;

	private LayoutInflater mInflate;
	/**
	 * Starts at 0, so bid wording is used until refreshAdapter sets 1.
	 */
	private int type;

	public MyExchangePriceAdapter(Context context,
			List<MyDeployInfoEntity> list) {
		mList = list;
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
		return position;
	}

	public void refreshAdapter(List<MyDeployInfoEntity> entity, int type) {
		mList = entity;
		this.type = type;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.my_exchangeprice_item, null);
		}

		TextView depDes = AbViewHolder.get(convertView, R.id.depDes);
		TextView contenthead = AbViewHolder.get(convertView, R.id.contenthead);

		TextView inpttime = AbViewHolder.get(convertView, R.id.inpttime);
		TextView pricenum = AbViewHolder.get(convertView, R.id.pricenum);

		// typeno 1 is cargo, 2 is capacity, 3 is a dedicated line and any other value is a
		// cooperation opportunity. For type 1, typeno 2, dep X and des Y the text is 对【X--Y】运力的报价.
		if (type == 1) {
			if (mList.get(position).typeno == 1) {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】货源的报价");
			} else if (mList.get(position).typeno == 2) {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】运力的报价");
			} else if (mList.get(position).typeno == 3) {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】专线的报价");
			} else {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】合作机会的报价");
			}

		} else {
			if (mList.get(position).typeno == 1) {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】货源的出价");
			} else if (mList.get(position).typeno == 2) {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】运力的出价");
			} else if (mList.get(position).typeno == 3) {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】专线的出价");
			} else {
				depDes.setText("对【" + mList.get(position).dep + "--"
						+ mList.get(position).des + "】合作机会的出价");
			}

		}

		// Every text view is set on each call, so a recycled row carries nothing over.
		contenthead.setText(mList.get(position).contents);
		// The count line uses the quote wording 报价 in both modes.
		pricenum.setText("共收到" + mList.get(position).pricenum + "条报价");
		inpttime.setText(mList.get(position).inpttime);
		return convertView;
	}
}
