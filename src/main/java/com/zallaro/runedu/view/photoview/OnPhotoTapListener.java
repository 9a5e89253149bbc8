/*
 * Receives the tapped view and the tap's position within it.
 */
package com.zallaro.runedu.view.photoview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
