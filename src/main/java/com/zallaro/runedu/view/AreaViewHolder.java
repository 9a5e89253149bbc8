/*
 * Caches a list row's check box so recycled rows skip view lookups.
 */
package com.zallaro.runedu.view;

import android.widget.CheckBox;

public class AreaViewHolder {

	CheckBox checkBox;

	public AreaViewHolder() {
	}
}
