/*
 * Receives the server reply to saving the album. On code 200 it writes the activity's current
 * picture list into the cached teacher profile in preferences, shows a toast and closes the
 * screen. Any other code, or a network error, only shows a toast and leaves the screen open.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class AlbumSaveCallback implements ApiCallback {
	
	final AlbumListActivity activity;

	AlbumSaveCallback(AlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int id, JSONObject json, Msg msg) {
		if (msg.getCode() == 200) {
			// The profile is read, changed and written back under the same key, so its other
			// fields are kept.
			TeacherModel teacher = JsonUtils.fromJson(
					PreferenceUtils.getString(activity, "com.key.personInfo"),
					TeacherModel.class);
			teacher.setPics(activity.pictures);
			PreferenceUtils.put(activity, "com.key.personInfo",
					JsonUtils.toJson(teacher));
			ToastUtils.showToast(activity, "相册保存成功");
			activity.finish();
		} else {
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(activity, "接口有错");
	}

}
