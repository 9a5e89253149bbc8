/*
 * Caches a description row's two text views, so recycled rows skip findViewById.
 */
package com.zallaro.runedu.activity;

import android.widget.TextView;

class DescriptionViewHolder {
    TextView startTimeView;
    TextView descriptionView;
}
