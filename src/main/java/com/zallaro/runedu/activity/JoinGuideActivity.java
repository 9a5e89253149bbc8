/*
 * Shows a static help page whose title comes from a string resource. The back arrow is its only
 * control and closes it.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 加入帮助
 * 
 */
@ContentView(R.layout.activity_join_guide)
public class JoinGuideActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.title_text)
	private TextView titleView;
	@InjectView(R.id.title_back)
	private ImageView backButton;

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any other id has no effect.
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText(getString(R.string.help));
		backButton.setOnClickListener(this);
	}

}
