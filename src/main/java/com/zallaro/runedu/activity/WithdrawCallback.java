/*
 * Receives the pay password typed in a dialog and posts the withdrawal to "/wallet/withdraw". It
 * sends the amount fixed when this callback was made, the activity's withdrawType as read at the
 * moment of entry, and the password. WithdrawResultCallback handles the reply.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.OnStringResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入支付密码后提交提现
 */
class WithdrawCallback implements OnStringResultListener {
	final GetMoneyActivity activity;
	final String amount;

	WithdrawCallback(GetMoneyActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onResult(String password) {
		ApiRequester requester = new ApiRequester();
		requester.setCallback(new WithdrawResultCallback(activity));
		Map<String, String> params = new HashMap<String, String>();
		params.put("amount", amount);
		params.put("type", activity.withdrawType + "");
		params.put("payPassword", password);
		requester.requestHttp(activity, 0, 1, "/wallet/withdraw", params, "withdraw");
	}
}
