/*
 * Receives the password entered for an Alipay account and sends it, together with the account
 * given at construction, in one request to /wallet/alipay/add. The activity receives the reply as
 * the callback, and the request carries the tag "alipay".
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.OnStringResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入支付密码后添加支付宝账号
 */
class AlipayPasswordCallback implements OnStringResultListener {
	final AddAlipayDetailsActivity activity;
	final String account;

	AlipayPasswordCallback(AddAlipayDetailsActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onResult(String password) {
		ApiRequester requester = new ApiRequester();
		requester.setCallback(activity);
		// alipayAccount and payPassword are the parameter names sent with the request.
		Map<String, String> params = new HashMap<String, String>();
		params.put("alipayAccount", account);
		params.put("payPassword", password);
		requester.requestHttp(activity, 0, 1, "/wallet/alipay/add", params, "alipay");
	}
}
