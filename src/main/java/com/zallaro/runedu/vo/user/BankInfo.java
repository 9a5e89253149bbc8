/*
 * Bank entry whose id, name, bankNo and logo URL are read-only; select is the only changeable
 * field, false until set, so a holder can flag the entry as the chosen one.
 */
package com.zallaro.runedu.vo.user;

import java.io.Serializable;

/**
 * 银行（银行列表的一项，或绑定的银行卡）
 */
public class BankInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String bankName;
	private String bankNo;
	private String logoUrl;
	private boolean select;

	public int getId() {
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

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
