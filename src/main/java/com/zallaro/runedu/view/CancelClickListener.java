/*
 * Closes the given dialog on a click, then reports the clicked view to the view-select callback.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final OnViewSelectListener callback;

    CancelClickListener(final Dialog dialog,
                        final OnViewSelectListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // Runs after dismiss; the callback must be non-null because nothing checks it.
        callback.onViewSelected(v);
    }

}
