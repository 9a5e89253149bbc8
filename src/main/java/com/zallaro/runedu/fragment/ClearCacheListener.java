/*
 * Clears MoreFragment's cache when the lifecycle callback begins; nothing runs when it ends.
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.view.LifecycleCallback;

class ClearCacheListener implements LifecycleCallback {
	final MoreFragment fragment;

	ClearCacheListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBegin() {
		MoreFragment.clearCache(fragment);
	}

	@Override
	public void onEnd() {
	}
}
