/*
 * Runnable posted by InputUtils.toggleKeyboard that shows the soft keyboard for an EditText when
 * action is "open" and hides it otherwise.
 */
package com.zallaro.runedu.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardToggleTask implements Runnable
{
	private final EditText editText;
	private final String action;
	
	KeyboardToggleTask(EditText editText, String action)
	{
		this.editText = editText;
		this.action = action;
	}

	@Override
	public void run()
	{
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any action other than "open" hides the keyboard; a null action throws
		// NullPointerException.
		if (action.equals("open"))
		{
			inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		}
		else
		{
			inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
