/*
 * Called with the password entered after the card details. It sends the bank id, card number,
 * holder name and password in one request to /wallet/add, with the activity as the reply callback
 * and "bankcard" as the tag.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.OnStringResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入支付密码后添加银行卡
 */
class BankCardPasswordCallback implements OnStringResultListener {
	final AddBankCardDetailsActivity activity;
	final String holderName;
	final String number;

	BankCardPasswordCallback(AddBankCardDetailsActivity activity, String holderName, String number) {
		this.activity = activity;
		this.holderName = holderName;
		this.number = number;
	}

	@Override
	public void onResult(String password) {
		ApiRequester requester = new ApiRequester();
		requester.setCallback(activity);
		Map<String, String> params = new HashMap<String, String>();
		// bankId is turned into text by string concatenation, because the params map holds only
		// strings.
		params.put("bankId", activity.bankId + "");
		params.put("bankNo", number);
		params.put("holderName", holderName);
		params.put("payPassword", password);
		requester.requestHttp(activity, 0, 1, "/wallet/add", params, "bankcard");
	}
}
