/*
 * When clicked, looks up the video at the stored position in the adapter's list and asks the
 * adapter to start it, so that position must still exist.
 */
package com.zallaro.runedu.adapter;

import android.view.View;

import com.zallaro.runedu.vo.VideoUrl;

class VideoClickListener implements View.OnClickListener {
	int position;
	final VideoAdapter adapter;
	public VideoClickListener(VideoAdapter adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
		VideoUrl videoUrl = adapter.videoUrls.get(position);
		adapter.startVideo(adapter.activity, videoUrl.getVideoUnique());
	}
}
