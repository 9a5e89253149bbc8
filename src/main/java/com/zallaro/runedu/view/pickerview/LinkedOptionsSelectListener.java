/*
 * Callback made once each time the linked area popup's confirm button is pressed.
 */
package com.zallaro.runedu.view.pickerview;

/**
 * Receives the indexes chosen in a LinkedPickerPopup: options1 in the first column, options2 in
 * the second (options3 is 0).
 */
public interface LinkedOptionsSelectListener {
	void onOptionsSelected(int options1, int options2, int options3);
}
