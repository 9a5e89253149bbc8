/*
 * Shows a titled about screen whose back button closes the activity: onCreate sets the title text
 * and makes this activity the back button's listener, and onClick finishes only for the back
 * button id while any other view id is ignored.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_aboutus)
public class AboutusActivity extends BaseActivity implements OnClickListener {

	@InjectView(R.id.back_button)
	private ImageView backButton;

	@InjectView(R.id.title_view)
	private TextView titleView;

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getString(R.string.title_aboutus));
		backButton.setOnClickListener(this);
	}
}
