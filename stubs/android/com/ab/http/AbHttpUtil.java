// Stand-in for the andbase library's HTTP helper (the library is not served by any registry):
// a url-encoded form POST on a background thread whose outcome is handed back on the main thread.
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AbHttpUtil {

	private static AbHttpUtil instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized AbHttpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AbHttpUtil();
		}
		return instance;
	}

	public void post(final String url, AbRequestParams params,
			final AbStringHttpResponseListener listener) {
		final String body = params == null ? "" : params.toFormBody();
		listener.onStart();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String content;
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(30000);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					content = in == null ? "" : read(in);
					conn.disconnect();
				} catch (Exception e) {
					error = e;
					content = e.toString();
				}
				final int code = status;
				final String text = content;
				final Throwable failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null && code == 200) {
							listener.onSuccess(code, text);
						} else {
							listener.onFailure(code, text, failure);
						}
						listener.onFinish();
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
