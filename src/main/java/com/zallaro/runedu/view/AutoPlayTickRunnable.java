/*
 * Sends message 1024, the tick that advances the pager, to the owner's auto-scroll handler. It
 * reaches the handler through the owner instead of holding a handler.
 */
package com.zallaro.runedu.view;

class AutoPlayTickRunnable implements Runnable {

    final ViewPagerShowImgWithPoint owner;

    AutoPlayTickRunnable(ViewPagerShowImgWithPoint owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.autoScrollHandler.sendEmptyMessage(1024);
    }

}
