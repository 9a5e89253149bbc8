/*
 * Drives the app's launch intent under Robolectric to check the start-up path. On a fresh state
 * the launch lands on the intro pager, which takes three swipes to leave and then hands over to
 * the login screen. After that, the ISFRIST preference reads true. A start with ISFRIST already
 * set goes straight to login.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zallaro.runedu.activity.IntroActivity;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Context context;

	@Before
	public void firstRun() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Runs before every test, so each test starts from the state Screens.fresh sets up rather
		// than from what an earlier test left behind.
		Screens.fresh();
	}

	private Activity start() throws Exception {
		// Resolves the package's launcher intent, the one a home screen would send, and follows it
		// with Screens.follow to the activity it ends on.
		return Screens.follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 2500);
	}

	@Test
	public void firstRunShowsIntroThenLogin() throws Exception {
		Activity intro = start();
		assertEquals(IntroActivity.class, intro.getClass());
		assertTrue(Screens.texts(intro).contains(context.getString(R.string.intro_page1)));
		// Two swipes stay inside the intro: the assertion after them proves no activity has been
		// started yet, so only the third swipe leaves.
		Screens.swipe(intro.findViewById(R.id.switch_layout));
		Screens.swipe(intro.findViewById(R.id.switch_layout));
		assertEquals(null, shadowOf(intro).getNextStartedActivity());
		Screens.swipe(intro.findViewById(R.id.switch_layout));
		assertTrue(intro.isFinishing());
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The login intent is launched for real here, and by then ISFRIST must read true.
		Screens.launch(next, 0);
		assertTrue(PreferenceUtils.getBoolean(context, "ISFRIST"));
	}

	@Test
	public void laterRunsGoToLogin() throws Exception {
		// Presetting ISFRIST turns this into a later run, so the launch must land on login with
		// its login button shown.
		PreferenceUtils.put(context, "ISFRIST", true);
		Activity login = start();
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(login.findViewById(R.id.button_login).isShown());
	}
}
