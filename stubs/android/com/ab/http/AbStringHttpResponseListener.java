// Stand-in for the andbase library's text response listener (the library is not served by any
// registry). AbHttpUtil calls onStart, then onSuccess or onFailure, then onFinish, all on the
// main thread.
package com.ab.http;

public class AbStringHttpResponseListener {

	public void onStart() {
	}

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(int statusCode, String content, Throwable error) {
	}

	public void onFinish() {
	}
}
