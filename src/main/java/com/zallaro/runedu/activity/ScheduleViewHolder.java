/*
 * Caches a schedule row's five text views, so recycled rows skip findViewById.
 */
package com.zallaro.runedu.activity;

import android.widget.TextView;

class ScheduleViewHolder {
    TextView nameView;
    TextView levelView;
    TextView teachModeView;
    TextView priceView;
    TextView titleView;
}
