/*
 * Appends URL-encoded query parameters to a base URL. The parameters follow HashMap iteration
 * order, not insertion order.
 */
package com.zallaro.runedu.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

	/**
	 * url?key=value&..., each key and value URL-encoded.
	 */
	public static String buildUrl(String url, HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		// Starts with "&" when the URL already has a query: "a?x=1" plus y=2 gives "a?x=1&y=2".
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			// The Java platform always supports UTF-8, so this is not expected to be reached.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
