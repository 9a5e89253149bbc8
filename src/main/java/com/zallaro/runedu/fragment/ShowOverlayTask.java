/*
 * Sets the letter bar's visibility from the radio state: hidden while conversations are shown,
 * visible for contacts.
 */
package com.zallaro.runedu.fragment;

import android.view.View;

/**
 * Shows the letter bar again when the contacts are on screen.
 */
class ShowOverlayTask implements Runnable {
    private final ChatFragment fragment;

    ShowOverlayTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sideBar.setVisibility(fragment.conversationRadio.isChecked() ? View.GONE : View.VISIBLE);
    }
}
