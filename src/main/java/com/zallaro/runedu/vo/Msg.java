/*
 * Read-only reply header: an int code, a message text and a time string.
 */
package com.zallaro.runedu.vo;

/**
 * 返回头 "h"
 */
public class Msg {
	private int code;
	private String msg;
	private String time;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}
}
