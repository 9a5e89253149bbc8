/*
 * Listener that receives the view that was selected.
 */
package com.zallaro.runedu.view;

import android.view.View;

public interface OnViewSelectListener
{
    public void onViewSelected(View v);
}
