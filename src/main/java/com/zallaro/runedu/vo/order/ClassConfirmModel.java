/*
 * Read-only class-hour confirmation: its number, an unchecked int status and a pay time kept as
 * text.
 */
package com.zallaro.runedu.vo.order;

import java.io.Serializable;

/**
 * 课时确认
 */
public class ClassConfirmModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int classNo;
	private int status;
	private String payTime;

	public int getClassNo() {
		return classNo;
	}

	public int getStatus() {
		return status;
	}

	public String getPayTime() {
		return payTime;
	}
}
