/*
 * Caches one video row's cover, play button and remark views.
 */
package com.zallaro.runedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder {
	public ImageView coverImage;
	public ImageView playImage;
	public TextView remarkText;
}
