package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Handles the reply to the profile summary update.
 */
class EditSignCallback implements ApiCallback {
	final EditSignActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	EditSignCallback(EditSignActivity activity) {
		this.activity = activity;
	}
	/**
	 * 请求成功之后的操作
	 * @param type 类型
	 * @param json json
	 * @param msg msg
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg) {
		if (msg.getCode() == 200) {
			ToastUtils.showToast(activity, "简介修改成功");
			// Saves locally before finishing. On any code other than 200 the server message is
			// shown instead.
			activity.saveSign();
			activity.finish();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
		
	}
	/**
	 * 重写onError方法
	 * @param error 请求响应错误
	 */
	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, "接口错误");
	}

}
