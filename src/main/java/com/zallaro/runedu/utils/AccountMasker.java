/*
 * Formats money amounts and account numbers for display.
 */
package com.zallaro.runedu.utils;

import android.text.TextUtils;

/**
 * 金额与账号的显示
 */
public class AccountMasker {

	public static String formatMoney(String money) {
		// An empty or null amount shows as 0.00; any other text is returned as it is.
		return TextUtils.isEmpty(money) ? "0.00" : money;
	}

	/**
	 * 只露出账号的前三位和后四位
	 */
	public static String mask(String account) {
		// A null or empty account, or one of seven characters or fewer, is returned unchanged.
		if (TextUtils.isEmpty(account) || account.length() <= 7) {
			return account;
		}
		StringBuilder masked = new StringBuilder(account.substring(0, 3));
		// Stars replace every character except the first three and the last four; for example,
		// ABCDEFGHIJK becomes ABC****HIJK.
		for (int i = 7; i < account.length(); i++) {
			masked.append('*');
		}
		return masked.append(account.substring(account.length() - 4)).toString();
	}
}
