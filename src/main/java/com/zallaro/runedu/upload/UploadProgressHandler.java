package com.zallaro.runedu.upload;

class UploadProgressHandler implements com.d.a.b.p {

	final UploadTokenCallback owner;
	private final UploadListener listener;

	UploadProgressHandler(UploadTokenCallback tokenCallback,
			UploadListener listener) {
		this.owner = tokenCallback;
		this.listener = listener;
	}

	@Override
	public void a(String key, double percent) {
		if (listener != null) {
			listener.onProgress(percent);
		}
	}

}
