/*
 * Handles the registration reply. apiId 1 with code 200 posts "toast" on the default EventBus and
 * closes the screen. Code 1079 (application already made) and code 1016 (account exists) each show
 * an alert dialog.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class RegisterResponseCallback implements ApiCallback {

	final RegistActivity activity;

	RegisterResponseCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int apiId, JSONObject response, Msg msg) {
		Logger.logWarn("==============信息返回成功" + response.toString());
		if (msg.getCode() == 200 && apiId == 1) {
			EventBus.getDefault().post("toast");
			activity.finish();
		} else if (msg.getCode() == 1079) {
			//已有申请
			DialogHelper.showAlertDialog(activity, "您已经申请过入驻了,请您耐心等待我们的工作人员与您联系!", null);
		} else if (msg.getCode() == 1016) {
			//账号已存在
			DialogHelper.showAlertDialog(activity, "账号已存在", null);
		} else {
			// Any other code, including 200 under a different apiId, shows the server message.
			ToastUtils.showToast(activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		// Network failures are only logged, so the user sees no message.
		Logger.logWarn("==============入驻失败" + error.toString());
	}
}
