/*
 * Follows touches on the SideBar: a letter is shown in the overlay and the contact list jumps to
 * that letter's row, while a null letter hides the overlay and skips the scroll.
 */
package com.zallaro.runedu.fragment;

import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.view.SideBar;

/**
 * Shows the touched letter in the middle and scrolls the contacts to it.
 */
class LetterChangedListener implements SideBar.OnLetterChangedListener {
    private final ChatFragment fragment;

    LetterChangedListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (letter == null) {
            fragment.overlayView.setVisibility(View.GONE);
            return;
        }
        ((TextView) fragment.overlayView).setText(letter);
        fragment.overlayView.setVisibility(View.VISIBLE);
        int position = fragment.contactAdapter.getPositionForLetter(letter);
        // A negative position leaves the list where it is.
        if (position >= 0) {
            fragment.contactList.setSelection(position);
        }
    }
}
