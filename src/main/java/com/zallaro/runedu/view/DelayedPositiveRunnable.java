/*
 * Posted by DelayedPositiveListener; when run, it calls onBegin on the lifecycle callback and does
 * nothing if the callback is null.
 */
package com.zallaro.runedu.view;

/**
 * A non-public runnable for the delayed callback
 */
class DelayedPositiveRunnable implements Runnable {

    /**
     * Holds the posting listener; run never reads it.
     */
    final DelayedPositiveListener owner;

    private final LifecycleCallback callback;

    DelayedPositiveRunnable(
            final DelayedPositiveListener delayedPositiveListener,
            final LifecycleCallback callback) {
        this.owner = delayedPositiveListener;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onBegin();
        }
    }
}
