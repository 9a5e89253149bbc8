/*
 * When the date field gains focus, asks ViewDateEdit to run its delayed focus step in close mode;
 * losing focus does nothing.
 */
package com.zallaro.runedu.view;

import android.view.View;

class DateEditFocusListener implements View.OnFocusChangeListener
{

    final ViewDateEdit dateEdit;

    DateEditFocusListener(ViewDateEdit dateEdit)
    {
        super();
        this.dateEdit = dateEdit;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            ViewDateEdit.requestFocusDelayed(dateEdit, "close");
        }
    }
}
