/*
 * On each layout pass, compares the window's visible frame with the root view's height to tell
 * whether the soft keyboard is up.
 */
package com.zallaro.runedu.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the letter bar while the soft keyboard takes a quarter of the screen or more.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ChatFragment fragment;
    private final View content;
    private final Runnable showTask;

    KeyboardLayoutListener(ChatFragment fragment, View content, Runnable showTask) {
        this.fragment = fragment;
        this.content = content;
        this.showTask = showTask;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int screen = content.getRootView().getHeight();
        // A gap at the bottom larger than a quarter of the screen counts as the keyboard. For
        // example, on a 1920 pixel screen a visible bottom of 1000 leaves 920, which is more than
        // 480, so the bar hides. Otherwise showTask is posted, so it runs after this layout pass.
        if (screen - visible.bottom > screen / 4) {
            fragment.sideBar.setVisibility(View.GONE);
        } else {
            content.post(showTask);
        }
    }
}
