package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Closes the add-card screen when the server replies with code 200.
 */
class AddBankCardCallback implements ApiCallback {
	final AddBankCardActivity activity;

	/**
	 * 构造函数
	 * @param activity
	 */
	AddBankCardCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重写ApiCallback中onSuccess方法
	 * @param type
	 * @param json 
	 * @param msg 服务器响应信息
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg) {
		// Any other code leaves the screen open and shows no message.
		if (msg.getCode() == 200) {
			activity.finish();
		}
	}

	/**
	 * 重写ApiCallback中onError方法
	 * @param error 网络访问响应错误
	 */
	@Override
	public void onError(VolleyError error) {
	}
}
