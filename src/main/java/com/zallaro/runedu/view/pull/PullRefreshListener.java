/*
 * Callbacks a PullToRefreshBase makes when a refresh or load-more starts, with the view itself
 * passed back.
 */
package com.zallaro.runedu.view.pull;

import android.view.View;

public interface PullRefreshListener<T extends View> {
	/**
	 * Pulled down from the top, or setRefreshing() called.
	 */
	void onRefresh(PullToRefreshBase<T> refreshView);

	/**
	 * Pulled up from the bottom.
	 */
	void onLoadMore(PullToRefreshBase<T> refreshView);
}
