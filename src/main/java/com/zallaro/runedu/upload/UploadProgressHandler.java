/*
 * Forwards each progress callback from the Qiniu upload manager to the listener's onProgress, and
 * drops it when the listener is null.
 */
package com.zallaro.runedu.upload;

class UploadProgressHandler implements com.qiniu.android.storage.UpProgressHandler {

	final UploadTokenCallback owner;
	private final UploadListener listener;

	UploadProgressHandler(UploadTokenCallback tokenCallback,
			UploadListener listener) {
		this.owner = tokenCallback;
		this.listener = listener;
	}

	@Override
	public void progress(String key, double percent) {
		if (listener != null) {
			listener.onProgress(percent);
		}
	}

}
