package com.zallaro.runedu.activity;

import android.widget.ListView;

import com.zallaro.runedu.view.pull.PullToRefreshBase;
import com.zallaro.runedu.view.pull.k;
import com.zallaro.runedu.view.pull.o;

/**
 * Pull handlers for the paged transaction list.
 */
class TransactionRefreshListener implements o<ListView> {
    final TransactionDetailsAcitivity activity;
    TransactionRefreshListener(TransactionDetailsAcitivity transactionDetailsAcitivity) {
        this.activity = transactionDetailsAcitivity;
    }
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // A pull from the start calls b with k.BOTH and restarts at page 1.
        activity.pullListView.b(k.BOTH);
        activity.pageNo = 1;
        activity.requestDetails();
    }
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // The other pull asks for the next page. TransactionListCallback rolls pageNo back if that
        // request fails.
        activity.pageNo++;
        activity.requestDetails();
    }
}
