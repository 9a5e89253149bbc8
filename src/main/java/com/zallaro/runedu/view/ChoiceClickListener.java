/*
 * On a click, closes the dialog and, if a string callback is set, hands it the text of the
 * dialog_choice_title TextView in the stored view.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.zallaro.runedu.R;

class ChoiceClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final OnStringSelectListener callback;

    private final View view;

    ChoiceClickListener(final Dialog dialog,
                        final OnStringSelectListener callback, View view) {
        this.dialog = dialog;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // A null callback still closes the dialog but reports nothing.
        if (callback != null) {
            // Reads the title from the stored layout, not the clicked view; in buildChoiceDialog
            // that title holds the first choice when no title is given.
            callback.onSelect(((TextView) view
                    .findViewById(R.id.dialog_choice_title)).getText()
                    .toString());
        }
    }

}
