/*
 * Applies a successful delete of one achievement entry from FindingShowActivity to the locally
 * stored profile. On code 200 it parses the teacher JSON kept under the "com.key.personInfo"
 * preference, removes the achievement whose id equals activity.item's, stores the profile again
 * and closes the screen. Any other code or a network error only shows a toast. The stored profile
 * and its description are expected to be present.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class FindingDeleteCallback implements ApiCallback {
	final FindingShowActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	FindingDeleteCallback(FindingShowActivity activity) {
		this.activity = activity;
	}
	/**
	 * 成功请求之后服务器返回的值
	 * @param  type 类型
	 * @param  json json值
	 * @param  msg msg
	 * @return void
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg) {
		if (msg.getCode() == 200) {
			String str = PreferenceUtils.getString(activity, "com.key.personInfo");
			TeacherModel teacher = JsonUtils.fromJson(str, TeacherModel.class);

			for (int i = 0; i < teacher.getTeacherDes().getAchievement().size(); i++) {
				DescriptionItemModel item = teacher.getTeacherDes().getAchievement().get(i);
				// Ids are matched with compareTo, and the loop stops at the first match, so at
				// most one achievement is removed.
				if (item.getId().compareTo(activity.item.getId()) == 0) {
					teacher.getTeacherDes().getAchievement().remove(item);
					break;
				}
			}
			
			PreferenceUtils.put(activity, "com.key.personInfo", JsonUtils.toJson(teacher));
			activity.finish();
		} else {
		   ToastUtils.showToast(activity, "接口未完成");
		}
	}
	/**
	 * 重写onError方法
	 * @param  error 错误信息
	 * @return void
	 */
	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, "接口未完成");
	}

}
