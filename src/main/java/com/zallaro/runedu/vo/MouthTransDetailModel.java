/*
 * Read-only pair of a time string and its list of TransDetailModel entries; both stay null until
 * filled.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 一个月的交易记录
 */
public class MouthTransDetailModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String time;
	private List<TransDetailModel> detail;

	public String getTime() {
		return time;
	}

	public List<TransDetailModel> getDetail() {
		return detail;
	}
}
