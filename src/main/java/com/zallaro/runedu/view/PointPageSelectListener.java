/*
 * On each page selection, passes the owner and the index to the owner's static selectDot.
 */
package com.zallaro.runedu.view;

class PointPageSelectListener implements PageSelectListener {

    final ViewPagerShowImgWithPoint owner;

    PointPageSelectListener(ViewPagerShowImgWithPoint owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int index) {
        ViewPagerShowImgWithPoint.selectDot(owner, index);
    }

}
