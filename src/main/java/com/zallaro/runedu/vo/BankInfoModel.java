/*
 * Read-only bank card record: id, bank name, bankNo, logo URL and branch each have a getter and no
 * setter.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankInfoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String bankName;
	private String bankNo;
	private String logoUrl;
	private String branch;

	public long getId() {
		return id;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getBranch() {
		return branch;
	}
}
