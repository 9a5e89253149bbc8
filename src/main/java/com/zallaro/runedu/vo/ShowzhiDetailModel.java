/*
 * Read-only entry with balance and creation time as strings plus a remark; the balance stays text,
 * so any sums need parsing first.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 收支明细条目
 */
public class ShowzhiDetailModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String balance;
	private String createTime;
	private String remark;

	public String getBalance() {
		return balance;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getRemark() {
		return remark;
	}
}
