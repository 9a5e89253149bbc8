/*
 * Callback that receives the date chosen in a date picker popup.
 */
package com.zallaro.runedu.view.pickerview;

import java.util.Date;

public interface DateSelectListener {
	void onDatePicked(Date date);
}
