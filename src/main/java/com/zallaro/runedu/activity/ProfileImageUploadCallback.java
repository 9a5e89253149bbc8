package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Writes a newly uploaded avatar URL into the cached teacher profile once the server accepts it.
 */
class ProfileImageUploadCallback implements ApiCallback {
	final PersonalProfileEditActivity activity;
	private final String imageUrl;

	ProfileImageUploadCallback(PersonalProfileEditActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onSuccess(int apiId, JSONObject response, Msg msg) {
		if (msg.getCode() == 200) {
			// The whole profile JSON under "com.key.personInfo" is read, changed and written back,
			// so other fields are kept. The view refreshes only after the write. Without a cached
			// profile there is nothing to rewrite.
			TeacherModel teacher = JsonUtils.fromJson(PreferenceUtils.getString(activity, "com.key.personInfo"), TeacherModel.class);
			if (teacher != null) {
				teacher.setProfileImg(imageUrl);
				PreferenceUtils.put(activity, "com.key.personInfo", JsonUtils.toJson(teacher));
			}
			activity.refreshProfile();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, error.getCause() + "");
	}
}
