/*
 * get keeps each found view in a SparseArray stored as the row's tag, so later calls for the same
 * id skip findViewById.
 */
package com.zenvabex.wlw.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view cache for adapters: each view of a row is looked up once and kept in the row's tag.
 */
public class AbViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		// The row's tag must not be used for anything else, or this cast fails. An id the row
		// lacks is cached as null and searched for again next time.
		SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
