package com.zallaro.runedu.activity;

import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

/**
 * On success edit mode ends and counts and list load again from the first page.
 */
class ReadCallback implements ApiCallback {
	final NoticeActivity activity;

	ReadCallback(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200) {
			activity.exitEditMode();
			activity.reload();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
