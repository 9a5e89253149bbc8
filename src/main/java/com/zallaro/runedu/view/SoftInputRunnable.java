package com.zallaro.runedu.view;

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
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
        // Only the exact string "open" shows the keyboard and any other mode hides it. A null mode
        // throws.
        if (this.mode.equals("open"))
        {
            // 2 is InputMethodManager.SHOW_FORCED.
            imm.showSoftInput(this.view, 2);
        }
        else
        {
            imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
    }
}
