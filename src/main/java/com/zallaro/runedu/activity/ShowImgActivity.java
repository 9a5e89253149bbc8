/*
 * Shows a pager of images from the paths in the "DATA" extra, starting at the "CUR" index, with a
 * delete button only when "IFDEL" allows it. The pager's page-change and tap listeners, like the
 * delete listener, each get this activity. updateTitle rebuilds the current-of-total title from
 * currentIndex and imagePaths.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.view.ViewPagerShowImg;

import java.util.ArrayList;

/**
 * 显示图片
 * 
 */
public class ShowImgActivity extends TopBaseActivity {
	
	ViewPagerShowImg pager;
	boolean deletable = true;
	int currentIndex = 0;
	ArrayList<CharSequence> imagePaths = new ArrayList<CharSequence>();
	ArrayList<CharSequence> deletedPaths = new ArrayList<CharSequence>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_album_show_img);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ShowImgDoneListener(this));

		// Without extras the field defaults hold: no images, index 0 and deletion allowed. With
		// extras, a missing "IFDEL" reads as false.
		if (getIntent().getExtras() != null) {
			imagePaths = getIntent().getExtras().getCharSequenceArrayList("DATA");
			currentIndex = getIntent().getExtras().getInt("CUR");
			deletable = getIntent().getExtras().getBoolean("IFDEL");
		}

		if (deletable) {
			showRightButton(R.string.delete, new ImageDeleteClickListener(this));
		}

		pager = (ViewPagerShowImg) findViewById(R.id.show_img_viewpager);
		pager.setImages(imagePaths,true,ImageView.ScaleType.FIT_CENTER);
		pager.setCurrentItem(currentIndex);
		pager.setPageStateListener(new ImagePageChangeListener(this));
		pager.setClickListener(new ImageCloseListener(this));

		updateTitle();
	}

	/**
	 * 在标题中显示当前图片序号和总数
	 */
	final void updateTitle() {
		// Adds one to the zero-based index, so index 2 among five paths is formatted as 3 and 5.
		setTitleText(String.format(getResources().getString(R.string.preview_image_tip), (currentIndex + 1), imagePaths.size()));
	}
}
