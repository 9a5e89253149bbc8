/*
 * Runs 200 ms after a cancel click handled by DelayedNegativeListener, and calls onBegin on the
 * lifecycle callback unless that callback is null.
 */
package com.zallaro.runedu.view;

/**
 * A non-public runnable for the delayed callback
 */
class DelayedNegativeRunnable implements Runnable {

    final DelayedNegativeListener owner;

    private final LifecycleCallback callback;

    DelayedNegativeRunnable(
            final DelayedNegativeListener delayedNegativeListener,
            final LifecycleCallback callback) {
        this.owner = delayedNegativeListener;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            // Calls onBegin rather than onEnd, so cancel reaches the caller the same way the
            // negative button does.
            callback.onBegin();
        }
    }
}
