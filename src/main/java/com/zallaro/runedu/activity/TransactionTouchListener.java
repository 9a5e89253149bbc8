/*
 * Requests the transaction details again whenever the attached view receives a touch event.
 */
package com.zallaro.runedu.activity;

import android.view.MotionEvent;
import android.view.View;

class TransactionTouchListener implements View.OnTouchListener{
    final TransactionDetailsAcitivity activity;
    TransactionTouchListener(TransactionDetailsAcitivity transactionDetailsAcitivity) {
        this.activity = transactionDetailsAcitivity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.requestDetails();
        // Returning false leaves the event unconsumed, so the view's own handling still runs. Each
        // event in a gesture triggers a request.
        return false;
    }
}
