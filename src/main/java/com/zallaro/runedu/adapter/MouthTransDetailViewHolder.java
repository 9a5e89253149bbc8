/*
 * Caches one month row's views; it is stored as the row view's tag.
 */
package com.zallaro.runedu.adapter;

import android.widget.TextView;

import com.zallaro.runedu.view.MyListView;

class MouthTransDetailViewHolder {
	TextView timeText;
	MyListView detailList;
}
