/*
 * Read-only holder of a single upload token string.
 */
package com.zallaro.runedu.vo;

public class UploadTokenModel {
	private String uploadToken;

	public String getUploadToken() {
		return uploadToken;
	}
}
