/*
 * Gson type token describing ArrayList<BankInfo>, so the bank list JSON keeps its element type
 * when it is parsed.
 */
package com.zallaro.runedu.activity;

import com.google.gson.reflect.TypeToken;
import com.zallaro.runedu.vo.user.BankInfo;

import java.util.ArrayList;

class BankListParseTypeToken extends TypeToken<ArrayList<BankInfo>> {
	final BankListCallback owner;

	BankListParseTypeToken(BankListCallback owner) {
		this.owner = owner;
	}
}
