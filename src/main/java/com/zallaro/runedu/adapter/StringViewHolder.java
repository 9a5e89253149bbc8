/*
 * Caches the text and selection-icon views of one StringListAdapter row.
 */
package com.zallaro.runedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StringViewHolder {
    public TextView text;
    public ImageView selectedIcon;
}
