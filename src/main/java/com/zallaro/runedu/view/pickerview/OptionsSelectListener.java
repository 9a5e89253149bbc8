/*
 * Callback with three int indexes, made when the single picker is confirmed.
 */
package com.zallaro.runedu.view.pickerview;

/**
 * Receives the index chosen in a SinglePickerPopup (options2 and options3 are 0).
 */
public interface OptionsSelectListener {
	void onOptionsSelected(int options1, int options2, int options3);
}
