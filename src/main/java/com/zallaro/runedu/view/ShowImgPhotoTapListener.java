/*
 * Reports a photo tap to the owner's clickListener as the page index that the pager adapter stored
 * in the view's tag. Views without an Integer tag are ignored.
 */
package com.zallaro.runedu.view;

import android.view.View;

import com.zallaro.runedu.view.photoview.OnPhotoTapListener;

class ShowImgPhotoTapListener implements OnPhotoTapListener {

    final ViewPagerShowImg owner;

    ShowImgPhotoTapListener(ViewPagerShowImg owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (view.getTag() instanceof Integer) {
            owner.clickListener.onImageSelected((Integer) view.getTag());
        }
    }

}
