/*
 * Holds the four views of one class-confirmation row, filled once by ClassConfirmAdapter.getView
 * and reused through the tag.
 */
package com.zallaro.runedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ClassConfirmViewHolder {
	ImageView icon;
	TextView classTitle;
	TextView statusText;
	TextView payTimeText;
}
