/*
 * Fragment counterpart of the title-bar base. onCreateView inflates the shared title layout and
 * binds its views, and onViewCreated then drops the subclass's contentView into the content
 * container. Subclasses assign contentView before calling super.onCreateView so that it is already
 * set when onViewCreated runs.
 */
package com.zallaro.runedu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.fragment.BaseFragment;

public class TopBaseFragment extends BaseFragment {

	TextView titleView;
	FrameLayout contentContainer;
	TextView backButton;
	TextView rightButton;

	public View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.base_title_layout2, container,
				false);
		bindViews(root);
		return root;
	}

	@Override
	public void onViewCreated(View root, Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		// contentView is optional; while it is null the container stays empty until setContent is
		// called.
		if (contentView != null) {
			setContent(contentView);
		}
	}

	/**
	 * Clears the container first, so each call replaces the previous content rather than stacking
	 * it. This requires onCreateView to have run, since contentContainer is null until bindViews
	 * sets it.
	 */
	public void setContent(View contentView) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentContainer.removeAllViews();
		contentContainer.addView(contentView, params);
	}

	private void bindViews(View root) {
		contentContainer = (FrameLayout) root
				.findViewById(R.id.base_content_container2);
		backButton = (TextView) root.findViewById(R.id.base_back_btn);
		titleView = (TextView) root.findViewById(R.id.base_title);
		rightButton = (TextView) root.findViewById(R.id.base_right_btn);

	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setTitleRes(int resId) {
		titleView.setText(getString(resId));
	}

	public void showRightButton(int textRes, View.OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(textRes));
		rightButton.setOnClickListener(listener);
	}
}
