/*
 * Read-only refund details: whether the student applied, the cause text and an int status.
 */
package com.zallaro.runedu.vo.order;

import java.io.Serializable;

/**
 * 退课信息
 */
public class RefundInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean stuApply;
	private String cause;
	private int status;

	public boolean isStuApply() {
		return stuApply;
	}

	public String getCause() {
		return cause;
	}

	public int getStatus() {
		return status;
	}
}
