/*
 * Read-only holder of a bank-card withdrawal account: its int id and the BankInfoModel with the
 * card's details.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 银行卡提现账号
 */
public class BankCardDetailsModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private BankInfoModel bankInfo;

	public int getId() {
		return id;
	}

	public BankInfoModel getBankInfo() {
		return bankInfo;
	}
}
