/*
 * Handles taps in the about screen's feedback sheet: the cancel item only closes the dialog, while
 * the first photo item copies the phone number and then closes it.
 */
package com.zallaro.runedu.fragment;

import android.view.View;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.sheet.SheetClickListener;

class AboutDialogClickListener implements SheetClickListener {
	final AboutFragment aboutFragment;

	AboutDialogClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onItemSelected(View v) {

		switch (v.getId()) {
		case R.id.main_recharge_cancel:
			aboutFragment.feedbackDialog.cancel();
			break;
		case R.id.photo_first:
			aboutFragment.copyPhoneNumber();
			aboutFragment.feedbackDialog.cancel();
			break;
		default:
			break;
		}
	}
}
