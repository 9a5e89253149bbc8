/*
 * Handles the reply to saving an experience entry from ExperienceEditActivity; type 0 means the
 * entry was added and any other type means it was edited. On code 200 it shows a toast, updates
 * the activity's list and closes the screen; otherwise it shows the server's message.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class ExperienceEditCallback implements ApiCallback {
	final ExperienceEditActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	ExperienceEditCallback(ExperienceEditActivity activity) {
		this.activity = activity;
	}
	/**
	 * 请求成功数据进行相应的操作
	 * @param type 类型
	 * @param json json
	 * @param msg  msg
	 * @return void
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg) {
		if (msg.getCode() == 200) {
			ToastUtils.showToast(activity, type == 0 ? "添加成功" : "修改成功");
			
			// New entries take the server's id (optInt gives 0 when the reply has none); edits
			// pass -1.
			int id = (type == 0) ? json.optInt("id") : -1;
			activity.updateExperienceList(id);
			activity.finish();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
		
	}
	/**
	 * 重写onError方法
	 * @param error 错误信息
	 */
	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, "接口错误");
	}

}
