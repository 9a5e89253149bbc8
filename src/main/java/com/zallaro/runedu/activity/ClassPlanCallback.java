package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Closes the class plan screen after a successful confirmation and shows a message otherwise.
 */
class ClassPlanCallback implements ApiCallback{

	final ClassPlanActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	ClassPlanCallback(ClassPlanActivity activity){
		this.activity = activity;
	}
	/**
	 * 请求成功后进行的操作
	 *
	 * @param type 类型
	 * @param json 请求到的json
	 * @param msg
	 */
	@Override
	public void onSuccess(int type,JSONObject json, Msg msg) {
		//若请求成功,则退出当前界面
		if (msg.getCode()==200) {
			activity.finish();
		}else {
			ToastUtils.showToast(activity, "确认课时失败");
		}
	}

	/**
	 * 错误情况下提示网络异常
	 * @param error 请求响应错误
	 */
	@Override
	public void onError(VolleyError error) {
		// Every error callback shows the same network message.
		ToastUtils.showToast(activity, "网络异常");
	}

}
