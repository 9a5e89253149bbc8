/*
 * Calls confirmClass with an empty string on the order details screen when onBegin fires; onEnd
 * does nothing.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.view.LifecycleCallback;

class OrderCancelListener implements LifecycleCallback {

	final OrderDetailsActivity activity;

	OrderCancelListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		this.activity.confirmClass("");
	}

	@Override
	public void onEnd() {
	}

}
