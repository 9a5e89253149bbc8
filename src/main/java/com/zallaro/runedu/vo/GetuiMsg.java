/*
 * Read-only title and content pair with no setters.
 */
package com.zallaro.runedu.vo;

/**
 * 个推透传消息的 "b"
 */
public class GetuiMsg {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
