/*
 * Forwards page selections from the owner's ViewPager to the owner's pageStateListener, if one is
 * set. Scroll progress and scroll state changes are ignored.
 */
package com.zallaro.runedu.view;

import android.support.v4.view.ViewPager;

class ShowImgPageListener implements ViewPager.OnPageChangeListener {

    final ViewPagerShowImg owner;

    ShowImgPageListener(ViewPagerShowImg owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // When no listener is set, the selection is dropped.
        if(owner.pageStateListener!=null)
            owner.pageStateListener.onPageSelected(position);
    }

}
