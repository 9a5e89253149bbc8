/*
 * Holds the Alipay and bank withdrawal notices; no code in this class assigns them.
 */
package com.zallaro.runedu.activity;

/**
 * 提现说明
 */
class WithdrawConfig {
	private String alipayNotice;
	private String bankNotice;

	String getAlipayNotice() {
		return alipayNotice;
	}

	String getBankNotice() {
		return bankNotice;
	}
}
