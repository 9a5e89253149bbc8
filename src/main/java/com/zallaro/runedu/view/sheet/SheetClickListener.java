/*
 * Callback that receives whichever view of a sheet dialog was clicked.
 */
package com.zallaro.runedu.view.sheet;

import android.view.View;

public interface SheetClickListener {
    public void onItemSelected(View v);
}
