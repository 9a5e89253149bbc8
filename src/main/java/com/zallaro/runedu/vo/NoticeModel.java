/*
 * Holds one notice: id, int type, title, content and creation time can only be read, while the
 * read flag alone has a setter, e.g. to mark the notice as read after it is opened.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * One notice of the message centre.
 */
public class NoticeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int type;
	private String title;
	private String content;
	private String createTime;
	private boolean read;

	public long getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
