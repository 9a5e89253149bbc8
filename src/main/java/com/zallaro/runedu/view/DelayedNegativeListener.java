/*
 * Closes the dialog on a click and, 200 ms later, runs DelayedNegativeRunnable, which calls
 * onBegin on the callback.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DelayedNegativeListener implements View.OnClickListener {

    private final Dialog dialog;

    private final LifecycleCallback callback;

    DelayedNegativeListener(final Dialog dialog,
                            final LifecycleCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // The callback runs after the dismissal rather than inside the click; buildMessageDialog
        // puts this listener on the cancel button.
        new Handler().postDelayed(new DelayedNegativeRunnable(this, callback),
                200);
    }
}
