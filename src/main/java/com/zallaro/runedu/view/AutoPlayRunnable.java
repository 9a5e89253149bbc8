/*
 * AutoPlayHandler posts this with a delay. When run, it sends message 1024 back to the owner's
 * auto-scroll handler.
 */
package com.zallaro.runedu.view;

class AutoPlayRunnable implements Runnable {

    final AutoPlayHandler handler;

    AutoPlayRunnable(AutoPlayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.autoScrollHandler.sendEmptyMessage(1024);

    }

}
