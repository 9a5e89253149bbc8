/*
 * Switches the password field between visible and masked text when the toggle changes, then
 * redraws the field and moves the cursor to the end.
 */
package com.zallaro.runedu.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

	final LoginActivity activity;

	LoginPasswordToggleListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// HideReturnsTransformationMethod shows the characters; PasswordTransformationMethod masks
		// them.
		if (isChecked) { // display password as plain text
			this.activity.passwordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			this.activity.passwordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
		// postInvalidate schedules a redraw so the new transformation appears.
		this.activity.passwordInput.postInvalidate();
		// cursor position
		CharSequence text = this.activity.passwordInput.getText();
		// Places the cursor after the last character, for example at 6 for a six-character
		// password. Text that is not Spannable is left as it is.
		if (text instanceof Spannable) {
			Selection.setSelection((Spannable) text, text.length());
		}
	}

}
