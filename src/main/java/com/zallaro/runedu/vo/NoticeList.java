/*
 * Page of notices read by Gson: the JSON data array fills the notice list, and a numeric cursor
 * comes with it.
 */
package com.zallaro.runedu.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeList implements Serializable{

	private static final long serialVersionUID = -7235929659137529111L;
	
	/**
	 * Starts as an empty list, so it stays non-null when the JSON has no data key, but an explicit
	 * null in the JSON replaces it with null.
	 */
	@SerializedName("data")
	private List<NoticeModel> notices = new ArrayList<NoticeModel>();

	/**
	 * Uses the long default of 0 when the JSON has no cursor key.
	 */
	@SerializedName("cursor")
	private long cursor;

	public List<NoticeModel> getNotice() {
		return notices;
	}

	public void setNotice(List<NoticeModel> notices) {
		this.notices = notices;
	}

	public long getCursor() {
		return cursor;
	}

	public void setCursor(long cursor) {
		this.cursor = cursor;
	}

}
