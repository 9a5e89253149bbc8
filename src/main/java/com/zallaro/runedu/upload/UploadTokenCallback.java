/*
 * First step of a file upload. On a code-200 response it parses a token list, takes the first
 * token and starts a Qiniu upload of filePath, with progress and completion handlers that share
 * the same listener. On success the completion handler goes on to the URL lookup. An empty or
 * unparseable token list, another status code, or a request error reports a failure instead.
 */
package com.zallaro.runedu.upload;

import android.content.Context;

import com.qiniu.android.storage.UploadOptions;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.UploadTokenModel;
import com.android.volley.VolleyError;

import java.util.ArrayList;

class UploadTokenCallback implements TypedApiCallback<String> {

	private final String filePath;
	private final UploadListener listener;
	private final Context context;

	UploadTokenCallback(String filePath, UploadListener listener,
			Context context) {
		this.filePath = filePath;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSuccess(int res, String json, Msg msg) {
		if (msg.getCode() == 200) {
			ArrayList<UploadTokenModel> results = JsonUtils.fromJsonType(json,
					new UploadTokenListType(this));
			// Only the first token is used; a null or empty list is reported as a format error.
			if (results != null && results.size() > 0) {
				UploadTokenModel tokenModel = results.get(0);
				String uploadToken = tokenModel.getUploadToken();
				com.qiniu.android.storage.Configuration options = new com.qiniu.android.storage.Configuration.Builder().zone(null)
						.build();
				com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(
						options);
				// A null key is passed, so the storage service names the file; the completion
				// handler reads the resulting key from its JSON reply.
				uploadManager.put(filePath, null, uploadToken,
						new UploadCompleteHandler(this, context, listener),
						new UploadOptions(null, null, false, new UploadProgressHandler(this,listener),
								null));
			} else {
				if (listener != null) {
					listener.onFailure("服务结果数据格式错误");
				}
			}
		} else {
			if (listener != null) {
				listener.onFailure("网络错误");
			}
		}
	}

	@Override
	public void onError(int requestCode, VolleyError error) {
		if (listener != null) {
			// The message carries the error's cause, which prints as "null" when there is none.
			listener.onFailure("错误:" + error.getCause());
		}
	}

}
