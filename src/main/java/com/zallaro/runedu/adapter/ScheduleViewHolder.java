/*
 * Holds the five text views of one schedule row, filled once and reused through the row's tag.
 */
package com.zallaro.runedu.adapter;

import android.widget.TextView;

public class ScheduleViewHolder {
	TextView name;
	TextView title;
	TextView teachModeText;
	TextView statusText;
	TextView orderCountText;
}
