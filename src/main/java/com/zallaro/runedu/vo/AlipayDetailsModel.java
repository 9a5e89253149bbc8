/*
 * Read-only holder of a withdrawal account's int id and its Alipay account string.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 支付宝提现账号
 */
public class AlipayDetailsModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String alipayAccount;

	public int getId() {
		return id;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}
}
