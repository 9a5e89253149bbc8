/*
 * Ends the order fragment's pull-to-refresh animation when run, by calling onRefreshComplete on
 * its pull list.
 */
package com.zallaro.runedu.fragment;

class OrderListRefreshRunnable implements Runnable {
	final OrderFragment orderFragment;

	OrderListRefreshRunnable(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void run() {
		orderFragment.pullListView.onRefreshComplete();
	}
}
