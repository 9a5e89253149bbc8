/*
 * Mutable pair of a picture's int id and its URL string; an id never set reads as 0.
 */
package com.zallaro.runedu.vo;

import java.io.Serializable;

/**
 * 相册图片
 */
public class PictruesModel implements Serializable {
	private int id;
	private String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
