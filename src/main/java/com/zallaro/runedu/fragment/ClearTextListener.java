/*
 * Clicking the view empties ChatFragment's search box, removing whatever text was typed for
 * filtering.
 */
package com.zallaro.runedu.fragment;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    private final ChatFragment fragment;

    ClearTextListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEdit.setText("");
    }
}
