/*
 * Base activity that wraps each screen in a shared title-bar layout. onCreate installs that layout
 * and binds its title, back, right-button and content views. Both setContentView overrides then
 * place the subclass's layout inside the content container instead of replacing the whole window.
 * Subclasses must call super.onCreate before their own setContentView, because the container is
 * bound only there. The title, back button and right button are configured afterwards through the
 * helper methods.
 */
package com.zallaro.runedu.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.BaseActivity;
import com.android.volley.toolbox.ImageLoader;

public abstract class TopBaseActivity extends BaseActivity {

	TextView titleView;
	FrameLayout contentContainer;
	protected TextView backButton;
	protected TextView rightButton;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This calls the superclass version directly so that the title layout becomes the window
		// content. The overridden version would try to add it into a container that is not bound
		// yet.
		super.setContentView(R.layout.base_title_layout);
		bindViews();
	}

	private void bindViews() {
		contentContainer = (FrameLayout) findViewById(R.id.base_content_container);
		backButton = (TextView) findViewById(R.id.base_back_btn);
		titleView = (TextView) findViewById(R.id.base_title);
		rightButton = (TextView) findViewById(R.id.base_right_btn);
	}

	/**
	 * The view is inflated against the container with attachToRoot false so that its layout params
	 * resolve for a FrameLayout, then added to fill the container. Each call adds another child
	 * and does not remove earlier content.
	 */
	@Override
	public void setContentView(int layoutResID) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(this).inflate(layoutResID,
				contentContainer, false);
		contentContainer.addView(view, params);
	}

	@Override
	public void setContentView(View view) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentContainer.addView(view, params);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setTitleRes(int resId) {
		titleView.setText(getString(resId));
	}

	/**
	 * Shows the back button and wires it so that a tap finishes this activity.
	 */
	public void showBackButton() {
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	public void showRightButton(int textRes, View.OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(textRes));
		rightButton.setOnClickListener(listener);
	}

	/**
	 * A null or empty URL returns without any request. Otherwise a Volley ImageLoader listener
	 * built for imgView is queued through addRequest.
	 */
	@Override
	public void loadImage(String url, ImageView imgView, int width, int height) {
		if (TextUtils.isEmpty(url))
			return;

		addRequest(url, ImageLoader.getImageListener(imgView, width,
				height));
	}
}
