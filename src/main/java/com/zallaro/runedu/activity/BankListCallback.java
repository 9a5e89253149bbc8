/*
 * Receives the bank list from the server and parses it into SelectBankActivity's banks. It caches
 * the raw JSON under "banklist", marks the selection and builds the list adapter.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.adapter.BankAdapter;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.upload.TypedApiCallback;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

class BankListCallback implements TypedApiCallback<String> {
	final SelectBankActivity activity;

	BankListCallback(SelectBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int apiId, String response, Msg msg) {
		// Any code other than 200, and any network error, leave the screen unchanged.
		if (msg.getCode() == 200) {
			//列表
			activity.banks = JsonUtils.fromJsonType(response, new BankListParseTypeToken(this));
			// The parse result replaces banks even when it is null or empty. Only a non-empty list
			// is cached and given to a new adapter.
			if (activity.banks != null && activity.banks.size() > 0) {
				//存入到缓存
				PreferenceUtils.put(activity, "banklist", response);
				//进行选定
				activity.markSelected();
				//加载适配
				activity.bankAdapter = new BankAdapter(activity, activity.banks);
				activity.bankListView.setAdapter(activity.bankAdapter);
			}
		}
	}

	@Override
	public void onError(int apiId, VolleyError error) {
	}
}
