/*
 * Shows video handouts as rows, each with a cover image, a remark and a play button. Covers load
 * through the activity's loadImage, with nofoundpic used as the fallback image. Each play button
 * gets a VideoClickListener that reads the row's VideoUrl and passes its unique video id to
 * startVideo. startVideo opens VODActivity with that id in the "vu" extra.
 */
package com.zallaro.runedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.BaseActivity;
import com.zallaro.runedu.activity.VODActivity;
import com.zallaro.runedu.vo.VideoUrl;

import java.util.ArrayList;

/**
 * @category 用于讲义列表的界面展示，如有视频讲义，则展示列表
 * 
 */
public class VideoAdapter extends BaseAdapter {
	final private int imageWidth = 60;
	final private int imageHeight = 80;

	ArrayList<VideoUrl> videoUrls;
	BaseActivity activity;

	public VideoAdapter(BaseActivity activity, ArrayList<VideoUrl> videoUrls) {
		this.activity = activity;
		// The list reference is kept as given, so the row count follows later changes to that same
		// list; a null list makes getCount throw.
		this.videoUrls = videoUrls;
	}

	@Override
	public int getCount() {
		return videoUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new VideoViewHolder();
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(
					R.layout.chapter_resources_item, null);
			viewHolder.remarkText = (TextView) convertView
					.findViewById(R.id.resource_detail_slash);
			viewHolder.coverImage = (ImageView) convertView
					.findViewById(R.id.resource_detail_paper);
			viewHolder.playImage = (ImageView) convertView
					.findViewById(R.id.resource_detail_start);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VideoViewHolder) convertView.getTag();
		}

		VideoUrl videoUrl = videoUrls.get(position);
		activity.loadImage(videoUrl.getUrl(), viewHolder.coverImage,
				R.drawable.nofoundpic, R.drawable.nofoundpic);
		viewHolder.remarkText.setText(videoUrl.getRemark());
		// A new listener is attached on every bind with the row's current position, so a recycled
		// row's play button opens the video it now shows.
		viewHolder.playImage.setOnClickListener(new VideoClickListener(this,
				position));
		return convertView;
	}

	final void startVideo(Context context, String videoId) {
		Intent intent = new Intent(context, VODActivity.class);
		intent.putExtra("vu", videoId);
		context.startActivity(intent);
	}
}
