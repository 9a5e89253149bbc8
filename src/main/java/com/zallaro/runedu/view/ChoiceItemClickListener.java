/*
 * Handles a click on one choice row by closing the dialog and, when a string callback exists,
 * reporting that row's text.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class ChoiceItemClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final OnStringSelectListener callback;

    private final TextView textView;

    ChoiceItemClickListener(final Dialog dialog,
                            final OnStringSelectListener callback, TextView tv) {
        this.dialog = dialog;
        this.callback = callback;
        this.textView = tv;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        if (callback != null) {
            // The text is read at click time, so a later setText on the row changes what is
            // reported.
            callback.onSelect(textView.getText().toString());
        }
    }

}
