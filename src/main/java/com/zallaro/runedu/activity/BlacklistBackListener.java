/*
 * Click handler that closes the blacklist screen by finishing BlacklistActivity, whatever view was
 * clicked.
 */
package com.zallaro.runedu.activity;

import android.view.View;

class BlacklistBackListener implements View.OnClickListener {
	private final BlacklistActivity activity;

	BlacklistBackListener(BlacklistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
