/*
 * Posted by DelayedDismissListener after a dialog closes; when run, it calls the lifecycle
 * callback's onEnd and skips a null callback.
 */
package com.zallaro.runedu.view;

/**
 * A non-public runnable for the delayed callback
 */
class DelayedCallbackRunnable implements Runnable {

    /**
     * Keeps the listener that posted it; run never reads it.
     */
    final DelayedDismissListener owner;

    private final LifecycleCallback callback;

    DelayedCallbackRunnable(
            final DelayedDismissListener delayedDismissListener,
            final LifecycleCallback callback) {
        this.owner = delayedDismissListener;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onEnd();
        }
    }
}
