/*
 * Maps pull gestures on the schedule list to page loads. Pulling down resets pageNo to 1, so the
 * first page replaces the list. Pulling up advances pageNo, so the next page is appended.
 */
package com.zallaro.runedu.fragment;

import android.widget.ListView;

import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.view.pull.PullToRefreshBase;

class SchedulePullRefreshListener implements PullRefreshListener<ListView> {
	final ScheduleFragment scheduleFragment;

	SchedulePullRefreshListener(ScheduleFragment scheduleFragment) {
		this.scheduleFragment = scheduleFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// Keeps both pull directions enabled before reloading.
		scheduleFragment.pullListView.setMode(PullMode.BOTH);
		scheduleFragment.pageNo = 1;
		scheduleFragment.loadSchedules(false);
	}

	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		scheduleFragment.pageNo++;
		scheduleFragment.loadSchedules(false);
	}
}
