/*
 * Runnable that shows or hides the soft keyboard for a view when run. The mode string "open"
 * forces the keyboard up, and any other value hides it from the view's window.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftInputRunnable
implements Runnable
{
    private final View view;
    private final String mode;

    SoftInputRunnable(View view, String mode)
    {
        this.view = view;
        this.mode = mode;
    }

    public void run()
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.mode.equals("open"))
        {
            imm.showSoftInput(this.view, InputMethodManager.SHOW_FORCED);
        }
        else
        {
            imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
    }
}
