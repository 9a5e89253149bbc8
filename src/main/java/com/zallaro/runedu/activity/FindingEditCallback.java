package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Handles the reply to saving an achievement from FindingEditActivity; type 0 means the entry was
 * added and any other type means it was edited. On code 200 it shows a toast, updates the
 * activity's list and closes the screen; otherwise it shows the server's message.
 */
class FindingEditCallback implements ApiCallback {
	final FindingEditActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	FindingEditCallback(FindingEditActivity activity) {
		this.activity = activity;
	}
	/**
	 * 请求成功之后数据返回后调用的方法
	 * @param  type 类型
	 * @param  json json
	 * @param  msg msg
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg) {
		if (msg.getCode() == 200) {
			ToastUtils.showToast(activity, type == 0 ? "添加成功" : "修改成功");
			
			// New entries take the server's id (optInt gives 0 when the reply has none); edits
			// pass -1.
			int id = (type == 0) ? json.optInt("id") : -1;
			activity.updateAchievementList(id);
			activity.finish();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
		
	}
	/**
	 * 如果请求过程出现错误，提示接口错误
	 * @param error 错误信息
	 * @return void
	 */
	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, "接口错误");
	}

}
