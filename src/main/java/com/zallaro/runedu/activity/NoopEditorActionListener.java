/*
 * Editor action listener for BaiduMapSerchActivity that never consumes an action; it returns false
 * so the default handling still runs.
 */
package com.zallaro.runedu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class NoopEditorActionListener implements TextView.OnEditorActionListener {

	final BaiduMapSerchActivity activity;

	NoopEditorActionListener(BaiduMapSerchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

}
