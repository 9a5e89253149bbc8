/*
 * Loads the order detail. Status 200 parses the reply into an OrderDetail stored in the activity's
 * order field and refreshes the screen from it. Other statuses toast the server message, and
 * network errors are ignored.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.order.OrderDetail;

import org.json.JSONObject;

class OrderDetailCallback implements ApiCallback {

	final OrderDetailsActivity activity;

	OrderDetailCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200) {
			// The JSON object is turned back into text because JsonUtils.fromJson takes a string.
			String str = data.toString();
			this.activity.order = JsonUtils.fromJson(str, OrderDetail.class);
			this.activity.refreshOrder();
		} else {
			ToastUtils.showToast(this.activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
	}

}
