/*
 * Builds one modal loading dialog around the loading layout and spins its progress bar while it is
 * shown. HttpUtils creates one per instance, calls showAlertDialog when a request starts and
 * cancelAlertDialog when it finishes.
 */
package com.zenvabex.wlw.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvabex.wlw.R;

import java.util.Timer;
import java.util.TimerTask;

public class LodingWaitUtil {

	private Context context;// 上下文
	private View myView;// View对象
	private Dialog dialog;// Dialog对象
	private ProgressBar progressBar1;
	private TextView lodingTxt;

	public LodingWaitUtil(Context ctx) {
		this.context = ctx;
		myView = LayoutInflater.from(context).inflate(
				R.layout.loading, null);
		lodingTxt = myView.findViewById(R.id.lodingTxt);
		progressBar1 = myView.findViewById(R.id.progressBar1);

		// The dialog is built once here, so every show and cancel reuses the same window and
		// views.
		initView();
	}

	private void initView() {
		dialog = new Dialog(context, R.style.dialog1);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(myView, p);
		// Touches outside do not close it, but the back key does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
	}

	/**
	 * 
	 * <b>Function:</b> 显示dialog <br>
	 * @param msgStr 自定义msg
	 */
	public void showAlertDialog(String... msgStr) {
		try {
			// Only exactly one argument replaces the text; with none, the TextView keeps whatever
			// it last showed.
			if (msgStr.length == 1) {
				lodingTxt.setText(msgStr[0]);
			}
			dialog.show();
			// One turn about the bar's centre every 1500 ms, linear and repeated until
			// clearAnimation in cancelAlertDialog.
			RotateAnimation an = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			an.setInterpolator(new LinearInterpolator());
			an.setRepeatCount(Animation.INFINITE);
			an.setDuration(1500);
			progressBar1.startAnimation(an);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 销毁dialog
	 */
	public void cancelAlertDialog() {
		if (dialog != null) {
			dialog.dismiss();
			progressBar1.clearAnimation();
		} else {
			Log.e("tag", "dialog==null");
			Timer ti = new Timer();
			ti.schedule(new RemindTask(), 1000);
		}
	}

	class RemindTask extends TimerTask {
		@Override
		public void run() {
			Log.e("tag", "dismiss()");
			dialog.dismiss();
			progressBar1.clearAnimation();
		}
	}

}
