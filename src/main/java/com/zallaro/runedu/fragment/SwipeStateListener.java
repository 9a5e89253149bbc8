/*
 * Only logs the row position, under the Runedu tag, when a swipe on the chat list starts and when
 * it ends; it changes nothing.
 */
package com.zallaro.runedu.fragment;

import android.util.Log;

import com.zallaro.runedu.view.swipe.SwipeMenuListView;

class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
    private final ChatFragment fragment;

    SwipeStateListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeStart(int position) {
        Log.i("Runedu", "swipe start " + position);
    }

    @Override
    public void onSwipeEnd(int position) {
        Log.i("Runedu", "swipe end " + position);
    }
}
