/*
 * Edits the teaching feature text, prefilled from the "feature_text" extra when one is present.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;

/**
 * Edits the teaching feature text; the save button returns it as CONTENT.
 */
public class WriteFeatureActivity extends TopBaseActivity {

	EditText featureInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_feature);
		showBackButton();
		setTitleRes(R.string.label_teach_feature);
		// WriteFeatureConfirmListener handles the save tap.
		showRightButton(R.string.save, new WriteFeatureConfirmListener(this));
		featureInput = (EditText) findViewById(R.id.feature_input);
		// A missing extra leaves the field empty; the cursor moves to the end so typing continues
		// after the prefilled text.
		if (getIntent().getStringExtra("feature_text") != null) {
			featureInput.setText(getIntent().getStringExtra("feature_text"));
			featureInput.setSelection(featureInput.getText().length());
		}
	}
}
