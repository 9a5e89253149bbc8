/*
 * Scroll listener for the chat list that reacts only when scrolling stops.
 */
package com.zallaro.runedu.activity;

import android.widget.AbsListView;

/**
 * Loads the older page when the list comes to rest at its top.
 */
class ChatScrollListener implements AbsListView.OnScrollListener {
	private final ChatDetailActivity activity;

	ChatScrollListener(ChatDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All three conditions must hold: the idle state, the first row visible, and the
		// activity's hasMore flag. oldestTime is handed to loadMessages as the paging point.
		if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && activity.hasMore) {
			activity.loadMessages(activity.oldestTime);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
