/*
 * Ends the pull-to-refresh indicator on the transaction list by calling onRefreshComplete, as a
 * Runnable that can be posted to run later.
 */
package com.zallaro.runedu.activity;

class TransactionReloadRunnable implements Runnable {
    final TransactionDetailsAcitivity activity;

    TransactionReloadRunnable(TransactionDetailsAcitivity transactionDetailsAcitivity) {
        this.activity = transactionDetailsAcitivity;
    }

    @Override
    public void run() {
        activity.pullListView.onRefreshComplete();
    }
}
