/*
 * Last step of an upload: reads the file URL from a code-200 response and passes it to the
 * listener. Any other code, a JSON parse failure or a request error ends in onFailure with a short
 * message.
 */
package com.zallaro.runedu.upload;

import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class FileUrlCallback implements TypedApiCallback<String> {

	private final UploadListener listener;
	
	FileUrlCallback(UploadListener listener){
		this.listener=listener;
	}

	@Override
	public void onSuccess(int res, String json, Msg msg) {
		if (msg.getCode() == 200) {
			// With a null listener the result is dropped.
			if (listener != null) {
				try {
					JSONObject jObj = new JSONObject(json);
					listener.onSuccess(jObj.optString("url"));
				} catch (JSONException e) {
					if (listener != null) {
						listener.onFailure("格式错误");
					}
					e.printStackTrace();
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
			listener.onFailure("接口错误");
		}
	}

}
