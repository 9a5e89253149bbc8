/*
 * Handles the reply to confirming class hours on the order details screen. Status 200 reloads the
 * order detail so the screen shows the new state. Any other status shows a fixed failure toast
 * instead of the server's message, and a network error shows a fixed network toast.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

class ConfirmClassCallback implements ApiCallback {

	final OrderDetailsActivity activity;

	ConfirmClassCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200) {
			this.activity.loadOrderDetail();
		} else {
			ToastUtils.showToast(this.activity, "确认课时失败");
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(this.activity, "网络异常");
	}

}
