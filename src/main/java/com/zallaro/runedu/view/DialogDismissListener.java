/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener
implements View.OnClickListener
{
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
