/*
 * Connects NoticeActivity's pull-to-refresh list to its paging. A pull down delegates to reload; a
 * pull up advances the activity's shared pageNo and loads with false.
 */
package com.zallaro.runedu.activity;

import android.widget.ListView;

import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.view.pull.PullToRefreshBase;

/**
 * Pulling down loads again from the first page; pulling up loads the next page.
 */
class RefreshListener implements PullRefreshListener<ListView> {
	final NoticeActivity activity;

	RefreshListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.reload();
	}

	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		// The page number grows before the call, so loadMessages reads the next page from the
		// activity's field.
		activity.pageNo++;
		activity.loadMessages(false);
	}
}
