/*
 * Picker modes; YEAR_MONTH is the only value.
 */
package com.zallaro.runedu.view.pickerview;

public enum PickerMode {
	YEAR_MONTH
}
