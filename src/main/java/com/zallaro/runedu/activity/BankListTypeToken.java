/*
 * Gson type token for ArrayList<BankInfo>, holding a reference to the bank selection screen.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.user.BankInfo;

import java.util.ArrayList;

class BankListTypeToken extends TypeToken<ArrayList<BankInfo>> {
	final SelectBankActivity activity;

	BankListTypeToken(SelectBankActivity activity) {
		this.activity = activity;
	}
}
