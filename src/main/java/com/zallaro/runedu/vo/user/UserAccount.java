/*
 * Read-only wallet account: balance and total income kept as text, plus the bound BankInfo, null
 * until set.
 */
package com.zallaro.runedu.vo.user;

import java.io.Serializable;

/**
 * 钱包账户
 */
public class UserAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	private String balance;
	private String totalIncome;
	private BankInfo bankInfo;

	public String getBalance() {
		return balance;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public BankInfo getBankInfo() {
		return bankInfo;
	}
}
