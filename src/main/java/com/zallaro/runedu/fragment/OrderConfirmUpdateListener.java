/*
 * Reacts to a confirmed class by logging the event and reloading the order fragment's list with
 * loadOrders(true, true).
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.utils.Logger;

class OrderConfirmUpdateListener implements OrderUpdateListener {
	final OrderFragment orderFragment;

	OrderConfirmUpdateListener(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onUpdate() {
		Logger.logTagged("update", "确认上课后更新");
		orderFragment.loadOrders(true, true);
	}
}
