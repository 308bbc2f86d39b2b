/*
 * Each instance owns one dialog and its own list. showDialog copies the entries in and shows the
 * dialog; a tap dismisses it and then passes the entity at that position to the listener.
 * showDilogBytwoBtn is static and reports through a Handler message instead of a callback.
 */
package com.zenvabex.wlw.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvabex.wlw.R;
import com.zenvabex.wlw.adapter.DialogAdapter;
import com.zenvabex.wlw.config.DConfig;
import com.zenvabex.wlw.entity.DialogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick-one list dialog (regions, types, phone numbers) and the two-button confirm dialog. Rows show
 * subitem2; a tapped row is handed to the listener and the dialog closes.
 */
public class DialogComSHQUtil {

	public interface OnDialogItemListener {
		void onDialogItemClick(DialogEntity dialogEntity);
	}

	private final Dialog dialog;
	/**
	 * The rows are owned here and filled by copy, so the caller can change its own list after
	 * showDialog without changing the rows.
	 */
	private final List<DialogEntity> list = new ArrayList<DialogEntity>();
	private final DialogAdapter adapter;
	private OnDialogItemListener listener;

	public DialogComSHQUtil(Context context) {
		dialog = new Dialog(context, R.style.MyDialogStyle2);
		dialog.setContentView(R.layout.dialog_listview);
		// A tap outside closes the dialog without calling the listener.
		dialog.setCanceledOnTouchOutside(true);
		ListView listView = dialog.findViewById(R.id.dialog_list);
		adapter = new DialogAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is dismissed first, and it closes even when no listener is set.
				dialog.dismiss();
				if (listener != null) {
					// The adapter holds this same list object, so the tapped position indexes the
					// entry that row shows.
					listener.onDialogItemClick(list.get(position));
				}
			}
		});
	}

	public void setDialogItemListener(OnDialogItemListener listener) {
		this.listener = listener;
	}

	public void showDialog(List<DialogEntity> entries) {
		// clear then addAll replaces whatever the last call showed; an empty entries list shows an
		// empty dialog.
		list.clear();
		list.addAll(entries);
		// This is the same list object, so the call only triggers a redraw.
		adapter.refreshAdapter(list);
		dialog.show();
	}

	/**
	 * Shows msg with confirm and cancel; confirm sends DConfig.D_SURE to handler, cancel
	 * DConfig.D_CANCEL.
	 */
	public static void showDilogBytwoBtn(Context context, final Handler handler, String msg) {
		// Each button closes the dialog after sending its message. Closing by back or an outside
		// tap sends no message.
		new AlertDialog.Builder(context).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						handler.sendEmptyMessage(DConfig.D_SURE);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						handler.sendEmptyMessage(DConfig.D_CANCEL);
					}
				}).show();
	}
}
