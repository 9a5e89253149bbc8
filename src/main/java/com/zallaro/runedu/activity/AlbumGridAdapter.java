/*
 * Feeds the album grid from AlbumListActivity.pictures and adds one trailing add cell while there
 * are fewer than ten pictures. A picture cell loads a remote image when its URL contains "http".
 * Otherwise it shows the local file with an upload status label chosen by the picture's id. Every
 * cell sends clicks to the activity, which can tell the add cell (null tag) from a picture cell
 * (tagged with its model).
 */
package com.zallaro.runedu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DensityUtils;
import com.zallaro.runedu.view.ViewPersonPictureItem;
import com.zallaro.runedu.vo.PictruesModel;

class AlbumGridAdapter extends BaseAdapter {
	
	
	final AlbumListActivity activity;

	AlbumGridAdapter(AlbumListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// The add cell sits at index size and exists only under ten pictures. With 3 pictures,
		// position 3 is the add cell and positions 0 to 2 are pictures.
		if (position == (activity.pictures == null ? 0 : activity.pictures.size()) && (activity.pictures == null || activity.pictures.size() < 10)) {
			ImageView image;
			// A recycled view of the other cell type cannot be reused, so a new one is built.
			if (convertView == null || !(convertView instanceof ImageView)) {
				image = new ImageView(activity);
				view = image;
				image.setLayoutParams(new AbsListView.LayoutParams(
						DensityUtils.dipToPx(activity, 73),
						DensityUtils.dipToPx(activity, 73)));
				image.setOnClickListener(activity);
			}else{
				view = convertView;
				image = (ImageView) convertView;
			}
			image.setImageResource(R.drawable.bg_grid);
			// A null tag marks this as the add cell for the activity's click handler.
			view.setTag(null);
		} else {
			ViewPersonPictureItem image;
			if (convertView == null || !(convertView instanceof ViewPersonPictureItem)) {
				image = new ViewPersonPictureItem(activity);
				view = image;
				image.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				image.setOnClickListener(activity);
			} else {
				view = convertView;
				image = (ViewPersonPictureItem) convertView;
			}
			
			PictruesModel picture = activity.pictures.get(position);
			view.setTag(picture);
			// 已上传的图片直接加载，本地图片显示上传状态
			if (picture.getUrl().contains("http")) {
				image.loadImage(picture.getUrl());
				image.setNameText(false, "");
			} else {
				image.setNameText(true, picture.getId() == -1 ? "上传失败" : "正在上传");
				// Id -2 keeps the status label but skips loading a local preview.
				if (picture.getId() != -2){
					image.loadLocalImage(picture.getUrl());
				}
			}
			
		}
		return view;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		int count = activity.pictures == null ? 0 : activity.pictures.size();
		// With 4 pictures the count is 5, which includes the add cell; with 10 it stays 10.
		return (count < 10) ? (count + 1) : count;
	}
}
