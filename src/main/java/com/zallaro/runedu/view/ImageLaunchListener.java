/*
 * Opens ShowImgActivity at the tapped image, starting it from the owner's context. The owner's
 * full URL list goes in DATA, the index in CUR, and false in IFDEL.
 */
package com.zallaro.runedu.view;

import android.content.Intent;

import com.zallaro.runedu.activity.ShowImgActivity;

class ImageLaunchListener implements ImageIndexListener {

    final ViewPagerShowImgWithPoint owner;

    ImageLaunchListener(ViewPagerShowImgWithPoint owner) {
        this.owner = owner;
    }

    @Override
    public void onImageSelected(int index) {
        Intent intent = new Intent(owner.context, ShowImgActivity.class);
        intent.putCharSequenceArrayListExtra("DATA", owner.urls);
        intent.putExtra("CUR", index);
        intent.putExtra("IFDEL", false);
        owner.context.startActivity(intent);
    }

}
