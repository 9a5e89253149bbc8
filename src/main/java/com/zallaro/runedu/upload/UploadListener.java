/*
 * Receives upload progress, then either the file URL or a failure message.
 */
package com.zallaro.runedu.upload;

public interface UploadListener {
	void onSuccess(String fileUrl);
	
	void onProgress(double percent);
	
	void onFailure(String msg);
}
