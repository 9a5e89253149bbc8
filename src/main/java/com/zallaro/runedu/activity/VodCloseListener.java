/*
 * Closes the video screen by finishing VODActivity when the attached view is clicked.
 */
package com.zallaro.runedu.activity;

import android.view.View;

class VodCloseListener implements View.OnClickListener {
    final VODActivity activity;
    VodCloseListener(VODActivity vodActivity) {
        this.activity = vodActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
