/*
 * Caches the price and class-count views of one package row for reuse by SchedulePackageAdapter.
 */
package com.zallaro.runedu.adapter;

import android.widget.TextView;

class SchedulePackageViewHolder {
    TextView priceText;
    TextView classCountText;
}
