/*
 * Callback reporting the index of the image the user chose.
 */
package com.zallaro.runedu.view;

public interface ImageIndexListener {
    public void onImageSelected(int index);
}
