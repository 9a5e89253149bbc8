package com.zallaro.runedu.upload;

import android.content.Context;

import org.json.JSONObject;

/**
 * Upload completion handler that passes the "key" field of the response JSON on to
 * UploadHelper.fetchUploadUrl.
 */
class UploadCompleteHandler implements com.d.a.b.o {

	final UploadTokenCallback owner;
	private final Context context;
	private final UploadListener listener;

	UploadCompleteHandler(UploadTokenCallback trackingProgressTest,
			Context context, UploadListener listener) {
		this.owner = trackingProgressTest;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void a(String key, com.d.a.a.p res,
			JSONObject json) {
		// When res.c() is true the flow goes on to fetching the URL; otherwise res.e becomes the
		// failure message.
		if (res.c()) {
			UploadHelper.fetchUploadUrl(context, json.optString("key"), listener);
		} else {
			if (listener != null) {
				listener.onFailure(res.e);
			}
		}
	}
}
