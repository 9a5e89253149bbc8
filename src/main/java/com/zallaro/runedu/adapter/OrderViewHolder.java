/*
 * Caches the eleven views of one order row so OrderListAdapter.getView can rebind a recycled row
 * without repeated findViewById calls.
 */
package com.zallaro.runedu.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderViewHolder {
	TextView studentName;
	ImageView avatar;
	TextView statusText;
	TextView courseName;
	TextView courseTitle;
	TextView teachModeText;
	TextView payTypeText;
	TextView progressText;
	Button confirmButton;
	LinearLayout detailsLayout;
	LinearLayout actionLayout;
}
