/*
 * Drives paging of ShouzhiDetailsActivity through its shared pageNo field. A pull down resets it
 * to 1 and a pull up increments it; both then call loadPage, which reads the field.
 */
package com.zallaro.runedu.activity;

import android.widget.ListView;

import com.zallaro.runedu.view.pull.PullRefreshListener;
import com.zallaro.runedu.view.pull.PullToRefreshBase;

/**
 * 下拉刷新第一页，上拉加载下一页
 */
class ShouzhiRefreshListener implements PullRefreshListener<ListView> {
	final ShouzhiDetailsActivity activity;

	ShouzhiRefreshListener(ShouzhiDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo = 1;
		activity.loadPage();
	}

	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo++;
		activity.loadPage();
	}
}
