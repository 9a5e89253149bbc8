/*
 * Read-only wallet summary: balance, expected and total income as strings, an Alipay account and a
 * bound BankInfoModel; only the balance has a setter, so it alone can change after the object is
 * filled.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 钱包
 */
public class WalletModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String balance;
	private String expectedIncome;
	private String totalIncome;
	private String aliPayAccount;
	private BankInfoModel bankInfo;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getExpectedIncome() {
		return expectedIncome;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public String getAliPayAccount() {
		return aliPayAccount;
	}

	public BankInfoModel getBankInfo() {
		return bankInfo;
	}
}
