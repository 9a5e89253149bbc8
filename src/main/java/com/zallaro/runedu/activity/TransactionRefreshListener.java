/*
 * Pull-to-refresh handler for the transaction list. Pulling from the start reloads from page 1,
 * and loading more requests the next page.
 */
package com.zallaro.runedu.activity;

import android.widget.ListView;

import com.zallaro.runedu.view.pull.PullToRefreshBase;
import com.zallaro.runedu.view.pull.PullMode;
import com.zallaro.runedu.view.pull.PullRefreshListener;

class TransactionRefreshListener implements PullRefreshListener<ListView> {
    final TransactionDetailsAcitivity activity;
    TransactionRefreshListener(TransactionDetailsAcitivity transactionDetailsAcitivity) {
        this.activity = transactionDetailsAcitivity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the start sets mode BOTH and restarts at page 1.
        activity.pullListView.setMode(PullMode.BOTH);
        // Resetting to 1 makes the callback treat the reply as a first page.
        activity.pageNo = 1;
        activity.requestDetails();
    }
    @Override
    public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
        // pageNo advances before the request, and TransactionListCallback steps it back if that
        // page fails.
        activity.pageNo++;
        activity.requestDetails();
    }
}
