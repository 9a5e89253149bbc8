/*
 * A frame holding a ViewImageCircle avatar and a name label, inflated from a layout in every
 * constructor. loadImage shows a URL in the avatar through Universal Image Loader, with memory and
 * disk caching and the launcher icon while loading, for an empty URI and on failure.
 * loadLocalImage prefixes a file path with the file scheme and loads it the same way.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallaro.runedu.R;

public class ViewPersonPictureItem extends FrameLayout{
	ViewImageCircle avatar;
	TextView nameView;
	Context context;
	
	public ViewPersonPictureItem(Context context){
		super(context);
		this.context = context;
		initView();
	}
	public ViewPersonPictureItem(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		initView();
	}
	public ViewPersonPictureItem(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		this.context = context;
		initView();
	}
	public void initView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_person_picture_item,this);
		this.avatar = (ViewImageCircle) findViewById(R.id.view_person_picturew_item_image);
		this.nameView = (TextView) findViewById(R.id.textView);
	}
	
	public void setNameText(boolean showName,String name){
		// GONE makes the hidden label take no space, and while it is hidden the old text is kept.
		nameView.setVisibility(showName?View.VISIBLE:View.GONE);
		if(showName){
			nameView.setText(name);
		}
	}
	
	public void loadImage(String url){
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).build();
		ImageLoader.getInstance().displayImage(url, avatar, options);
	}
	
	public void loadLocalImage(String path){
		loadImage("file://"+path);
	}
	
}
