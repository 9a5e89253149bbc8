/*
 * Dismisses the dialog on a click, then passes the clicked view to the callback, which must be
 * non-null since nothing checks it.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final OnViewSelectListener callback;

    ConfirmClickListener(final Dialog dialog,
                         final OnViewSelectListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // buildDialog gives both of its buttons the same callback, so this view is what tells them
        // apart.
        callback.onViewSelected(v);
    }

}
