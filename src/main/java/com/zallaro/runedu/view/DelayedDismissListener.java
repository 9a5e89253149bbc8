/*
 * Closes the dialog on a click, then schedules onEnd on the callback 200 ms later through a new
 * Handler.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * A non-public callback for the button OK
 */
class DelayedDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    private final LifecycleCallback callback;

    DelayedDismissListener(final Dialog dialog,
                           final LifecycleCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // new Handler() binds to the calling thread's looper; clicks arrive on the UI thread, so
        // the runnable runs there after the dialog is gone.
        new Handler().postDelayed(new DelayedCallbackRunnable(this, callback),
                200);
    }
}
