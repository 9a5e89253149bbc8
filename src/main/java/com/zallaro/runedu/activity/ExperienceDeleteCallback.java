/*
 * Applies a successful delete of one experience entry from ExperienceShowActivity to the locally
 * stored profile. On code 200 it parses the teacher JSON kept under the "com.key.personInfo"
 * preference, removes the experience whose id equals activity.item's, stores the profile again and
 * closes the screen. Any other code or a network error only shows a toast. The stored profile and
 * its description are expected to be present.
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

class ExperienceDeleteCallback implements ApiCallback {

	final ExperienceShowActivity activity;
	
	ExperienceDeleteCallback(ExperienceShowActivity activity) {
		this.activity = activity;
	}
	/**
	 * 请求成功之后需要做的操作
	 * @param  type 类型
	 * @param  json json
	 * @param  msg msg
	 * @return void
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg) {
		if (msg.getCode() == 200) {
			String str = PreferenceUtils.getString(activity, "com.key.personInfo");
			TeacherModel teacher = JsonUtils.fromJson(str, TeacherModel.class);

			for (int i = 0; i < teacher.getTeacherDes().getExperience().size(); i++){
				DescriptionItemModel item = teacher.getTeacherDes().getExperience().get(i);
				// Ids are matched with compareTo, and the loop stops at the first match, so at
				// most one entry is removed.
				if (item.getId().compareTo(activity.item.getId()) == 0){
					teacher.getTeacherDes().getExperience().remove(item);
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
	 * 请求数据错误进行的操作
	 * @param  error 错误信息
	 * @return void
	 */
	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, "接口未完成");
	}

}
