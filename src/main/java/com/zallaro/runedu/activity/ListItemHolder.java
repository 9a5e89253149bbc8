/*
 * Holds the name, address and phone text views of one list row.
 */
package com.zallaro.runedu.activity;

import android.widget.TextView;

class ListItemHolder {
	TextView nameView;
	TextView addressView;
	TextView phoneView;

}
