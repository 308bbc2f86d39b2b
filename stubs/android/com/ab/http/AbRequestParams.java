// Stand-in for the andbase library's request parameters (the library is not served by any
// registry): an ordered set of text form fields, url-encoded as UTF-8.
package com.ab.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbRequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/** A null value is sent as an empty field. */
	public void put(String key, String value) {
		params.put(key, value == null ? "" : value);
	}

	String toFormBody() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
