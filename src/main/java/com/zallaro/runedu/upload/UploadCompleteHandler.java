package com.zallaro.runedu.upload;

import android.content.Context;

import org.json.JSONObject;

/**
 * Upload completion handler that passes the "key" field of the response JSON on to
 * UploadHelper.fetchUploadUrl.
 */
class UploadCompleteHandler implements com.qiniu.android.storage.UpCompletionHandler {

	final UploadTokenCallback owner;
	private final Context context;
	private final UploadListener listener;

	UploadCompleteHandler(UploadTokenCallback tokenCallback,
			Context context, UploadListener listener) {
		this.owner = tokenCallback;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void complete(String key, com.qiniu.android.http.ResponseInfo res,
			JSONObject json) {
		// When res.isOK() is true the flow goes on to fetching the URL; otherwise res.error becomes the
		// failure message.
		if (res.isOK()) {
			UploadHelper.fetchUploadUrl(context, json.optString("key"), listener);
		} else {
			if (listener != null) {
				listener.onFailure(res.error);
			}
		}
	}
}
