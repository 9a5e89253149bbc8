/*
 * Listener that receives the string that was selected.
 */
package com.zallaro.runedu.view;

public interface OnStringSelectListener
{
	void onSelect(String selected);
}
