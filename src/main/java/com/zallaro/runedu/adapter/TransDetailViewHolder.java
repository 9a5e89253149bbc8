/*
 * Holds one transaction row's type, time and amount views.
 */
package com.zallaro.runedu.adapter;

import android.widget.TextView;

class TransDetailViewHolder {
	TextView typeText;
	TextView timeText;
	TextView amountText;
}
