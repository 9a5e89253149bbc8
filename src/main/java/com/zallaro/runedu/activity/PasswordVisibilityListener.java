/*
 * Switches ForgetPassActivity's password field between plain and masked text when the linked
 * checkbox changes, then redraws the field and moves the cursor to the end.
 */
package com.zallaro.runedu.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {
	final ForgetPassActivity activity;

	/**
	 * 构造方法
	 * @param activity
	 */
	PasswordVisibilityListener(final ForgetPassActivity activity){
		this.activity = activity;
	}

	/**
	 * 重写onCheckedChanged方法，切换密码明文/密文显示
	 * @param buttonView
	 * @param isChecked
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the characters; unchecked masks them again.
		if (isChecked) {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}

		activity.passwordInput.postInvalidate();

		// 光标移到末尾
		CharSequence text = activity.passwordInput.getText();
		// The cursor is put after the last character, for example at 8 for an eight-character
		// password; only Spannable text can hold a selection.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

}
