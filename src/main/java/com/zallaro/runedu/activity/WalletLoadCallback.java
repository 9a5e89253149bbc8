/*
 * Loads the wallet screen's account. Status 200 parses the reply into a UserAccount stored on the
 * activity and calls updateView so the screen shows it. Other statuses toast the server message,
 * and a network error shows a fixed network toast.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.user.UserAccount;

import org.json.JSONObject;

class WalletLoadCallback implements ApiCallback {

	final MyWalletActivity activity;

	WalletLoadCallback(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		if (msg.getCode() == 200) {
			this.activity.account =
					JsonUtils.fromJson(data.toString(), UserAccount.class);
			this.activity.updateView();
		} else {
			ToastUtils.showToast(this.activity, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(this.activity, "网络异常");
	}

}
