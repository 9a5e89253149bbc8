/*
 * Input helpers: a click debounce shared across the app through one static timestamp, and a
 * delayed soft keyboard toggle.
 */
package com.zallaro.runedu.utils;

import android.os.Handler;
import android.widget.EditText;

public class InputUtils
{
	private static long lastClickTime;

	public static boolean isRapidClick(int intervalTime)
	{
		long time = System.currentTimeMillis();
		boolean flag = false;
		long timeDelta = time - lastClickTime;
		// Rapid clicks do not update lastClickTime, so the window counts from the last accepted
		// click. With 500 ms, clicks at 1000, 1300 and 1600 give false, true, false.
		if (0 < timeDelta && timeDelta < intervalTime)
		{
			flag = true;
		}
		else
		{
			lastClickTime = time;
		}
		return flag;
	}

	public static void toggleKeyboard(EditText view, String action)
	{
		// The Handler binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new KeyboardToggleTask(view, action), 200);
	}
}
