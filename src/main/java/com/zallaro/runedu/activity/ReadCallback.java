/*
 * Subclass that adds nothing, so it behaves exactly as DeleteCallback.
 */
package com.zallaro.runedu.activity;

/**
 * Marking notices read ends the same way as deleting them.
 */
class ReadCallback extends DeleteCallback {

	ReadCallback(NoticeActivity activity) {
		super(activity);
	}
}
