/*
 * Drives auto-scrolling of the owner's pager. On message 1024 it moves to the next page and posts
 * an AutoPlayRunnable that sends 1024 again after 3000 ms, so each tick schedules the next one.
 */
package com.zallaro.runedu.view;

import android.os.Handler;
import android.os.Message;

class AutoPlayHandler extends Handler {

    final ViewPagerShowImgWithPoint owner;

    AutoPlayHandler(ViewPagerShowImgWithPoint owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // advance one page and schedule the next tick
            case 1024:
                owner.viewPager.nextPage(true);
                owner.autoScrollHandler.postDelayed(new AutoPlayRunnable(this),3000);
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
