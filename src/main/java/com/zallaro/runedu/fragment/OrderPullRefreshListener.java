/*
 * Drives the order list's pull gestures. Pulling down calls loadOrders as a refresh, which
 * OrderListCallback uses to replace the list. Pulling up makes a non-refresh load that gets
 * appended. Both gestures stamp the last-updated label and call refreshDelayed.
 */
package com.zallaro.runedu.fragment;

import android.widget.ListView;

import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.view.pull.PullToRefreshBase;

class OrderPullRefreshListener implements PullRefreshListener<ListView> {
	final OrderFragment orderFragment;

	OrderPullRefreshListener(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Setting BOTH keeps pull-up loading available alongside pull-down refresh.
		orderFragment.pullListView.setMode(PullMode.BOTH);

		orderFragment.loadOrders(true, false);
		String lastUpdateText = DateUtils.getLastUpdateText();
		orderFragment.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdateText);
		orderFragment.refreshDelayed();
	}

	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		// With isRefresh false, OrderListCallback adds this page to orderList instead of replacing
		// it.
		orderFragment.loadOrders(false, false);
		String lastUpdateText = DateUtils.getLastUpdateText();
		orderFragment.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdateText);
		orderFragment.refreshDelayed();
	}
}
