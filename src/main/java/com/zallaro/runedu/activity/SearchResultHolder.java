/*
 * Holds the title and subtitle text views of one search result row.
 */
package com.zallaro.runedu.activity;

import android.widget.TextView;

class SearchResultHolder {
	TextView titleView;
	TextView subtitleView;
}
