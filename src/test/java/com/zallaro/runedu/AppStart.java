/*
 * Opens one screen of the app under Robolectric for viewing, steered by the system properties
 * screen, phone and password, after starting the servers through Screens. With both screen and
 * phone set it logs in through Screens before opening that activity. With only phone set it swipes
 * past the switch_layout pages and logs in through the login form. The last screen reached is
 * shown.
 */
package com.zallaro.runedu;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs a program under Robolectric from the launcher in the manifest, or from the
 * activity named by -Dscreen; with -Dphone and -Dpassword it logs in on the login screen (or, with -Dscreen, before
 * the screen opens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		String screen = System.getProperty("screen", "");
		String phone = System.getProperty("phone", "");
		Screens.startServers();
		if (!screen.isEmpty() && !phone.isEmpty()) {
			Screens.logIn(phone, System.getProperty("password", ""));
		}
		Intent intent = screen.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, screen);
		Activity activity = Screens.follow(intent, 2500);
		// Swiping stops after ten tries, so a switch_layout that never starts an activity cannot
		// loop forever; each started activity replaces the current one.
		for (int i = 0; i < 10 && !phone.isEmpty() && activity.findViewById(R.id.switch_layout) != null; i++) {
			Screens.swipe(activity.findViewById(R.id.switch_layout));
			Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = Screens.follow(next, 500);
			}
		}
		// This runs only when the current screen has a phone field; the 3000 ms settle leaves time
		// for the login request before the next activity is looked for.
		if (!phone.isEmpty() && activity.findViewById(R.id.phone_input) != null) {
			((EditText) activity.findViewById(R.id.phone_input)).setText(phone);
			((EditText) activity.findViewById(R.id.password_input)).setText(System.getProperty("password", ""));
			activity.findViewById(R.id.button_login).performClick();
			Screens.settle(3000);
			Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = Screens.follow(next, 500);
				Screens.settle(3000);
			}
		}
		// The screen shown is wherever the steps ended, even if the login started nothing.
		Screens.show(activity, activity.getClass().getSimpleName());
	}
}
