package com.zallaro.runedu.view;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog no matter which view was clicked.
 */
class DialogDismissListener
implements View.OnClickListener
{
    private final Dialog dialog;

    DialogDismissListener(Dialog paramDialog)
    {
        this.dialog = paramDialog;
    }

    public void onClick(View paramView)
    {
        this.dialog.dismiss();
    }
}
