/*
 * Wraps an AlertDialog.Builder behind a chainable API: every setter forwards to the builder and
 * returns this, and show() builds and displays the dialog. Button listeners are
 * View.OnClickListener objects that running() adapts into dialog listeners.
 */
package com.zenvabex.wlw.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builder-style dialog with a title, a content view and two buttons. Each button closes the dialog
 * and then runs its listener.
 */
public class MyAlertDialog {

	private final AlertDialog.Builder builder;

	public MyAlertDialog(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * Returns the same instance, so a chain may start from the constructor or from this call.
	 */
	public MyAlertDialog builder() {
		return this;
	}

	public MyAlertDialog setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public MyAlertDialog setView(View view) {
		builder.setView(view);
		return this;
	}

	public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		builder.setPositiveButton(text, running(listener));
		return this;
	}

	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		builder.setNegativeButton(text, running(listener));
		return this;
	}

	private static DialogInterface.OnClickListener running(final View.OnClickListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener always receives null instead of a button view, so it must not read
				// its argument.
				listener.onClick(null);
			}
		};
	}

	public void show() {
		builder.show();
	}
}
