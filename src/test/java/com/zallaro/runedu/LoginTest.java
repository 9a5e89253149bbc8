/*
 * Tests the login flow under Robolectric, with stub servers started through Screens before every
 * test. They check that a good password stores a token and the teacher profile and opens all four
 * tabs. They check that bad input or a wrong password keeps the user on the login screen with an
 * alert or toast. They also check that the hotline rows dial the number they show, that an expired
 * token sends the user back to login with the phone filled in, and that a double back press exits.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TabHost;

import com.igexin.sdk.PushManager;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.LoginNoteActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.TeacherModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String PHONE = "13800138000";
	private static final String PASSWORD = "abc123";
	private Context context;

	@Before
	public void loggedOut() throws Exception {
		context = RuntimeEnvironment.getApplication();
		Screens.startServers();
	}

	@Test
	public void goodPasswordOpensTabs() throws Exception {
		Activity tabs = Screens.tabs(PHONE, PASSWORD).get();
		// The login reply must leave a non-empty token and the profile, stored as TeacherModel
		// JSON whose mobile equals PHONE.
		assertFalse(PreferenceUtils.getString(context, "com.key.token").isEmpty());
		assertTrue(MyApp.getInstance().isLoggedIn());
		assertEquals(PHONE, JsonUtils.fromJson(PreferenceUtils.getString(context, "com.key.personInfo"), TeacherModel.class).getMobile());
		TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
		for (String tag : new String[] {"Order", "Schedule", "UserCenter", "About"}) {
			tabHost.setCurrentTabByTag(tag);
			// Settling lets the tab switch attach its fragment before findFragmentByTag is asked;
			// without it the lookup can come back unattached or null.
			Screens.settle(300);
			assertTrue(((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag(tag).isAdded());
		}
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		// "abc124" is six letters and digits, so it passes the local checks that inputChecks
		// exercises and the request reaches the server; the toast text therefore comes from the
		// server's reply.
		Activity login = Screens.loginScreen(PHONE, "abc124");
		Screens.settle(2000);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("手机号或密码错误", Screens.toast());
		// The login button must be clickable again after the failure so that the user can retry.
		assertTrue(login.findViewById(R.id.button_login).isClickable());
		assertFalse(MyApp.getInstance().isLoggedIn());
	}

	@Test
	public void inputChecks() throws Exception {
		Screens.loginScreen(" ", PASSWORD);
		assertEquals("请输入手机号码", Screens.alert());
		Screens.loginScreen("12800138000", PASSWORD);
		assertEquals("请输入正确的手机号码", Screens.alert());
		Screens.loginScreen(PHONE, "");
		assertEquals("请输入密码", Screens.alert());
		Activity login = Screens.loginScreen(PHONE, "ab 123");
		assertEquals("请输入6-16位数字、字母", Screens.alert());
		// "abc12" has five characters, one short of the six-character minimum named in the alert.
		Screens.loginScreen(PHONE, "abc12");
		assertEquals("请输入6-16位数字、字母", Screens.alert());
		// Only the last screen is checked, and it must not have started any other activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void hotlineRowsShowDialedNumber() throws Exception {
		for (Class<? extends Activity> type : new Class[] {LoginActivity.class, LoginNoteActivity.class}) {
			Activity screen = Screens.open(type);
			screen.findViewById(R.id.call_phone_layout).performClick();
			// The number is read from the dial Intent's URI and trimmed, so the shown text is
			// compared with what is actually dialed rather than with a constant.
			String dialed = shadowOf(screen).getNextStartedActivity().getData().getSchemeSpecificPart().trim();
			assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("客服电话：" + dialed));
		}
	}

	@Test
	public void expiredTokenLogsOut() throws Exception {
		// The TTL of 1 second is set before startServers so the stubs take it up; the 1200 ms
		// sleep below outlasts it.
		System.setProperty("stubs.tokenTtlSeconds", "1");
		try {
			Screens.startServers();
			Activity tabs = Screens.tabs(PHONE, PASSWORD).get();
			Thread.sleep(1200);
			((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Schedule");
			Screens.settle(2000);
			Intent next = null;
			// Every started Intent is drained and the last one kept, because the login Intent is
			// the final activity started.
			for (Intent started; (started = shadowOf(tabs).getNextStartedActivity()) != null;) {
				next = started;
			}
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("com.key.token.fromExpire", false));
			assertEquals(PHONE, next.getStringExtra("phoneNum"));
			assertTrue(tabs.isFinishing());
			assertFalse(MyApp.getInstance().isLoggedIn());
			// Launching the Intent shows that the phoneNum extra fills phone_input.
			Activity login = Screens.launch(next, 0);
			assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_input)).getText().toString());
		} finally {
			// Clearing the property and restarting the servers returns later tests to the default
			// token lifetime even when an assertion fails.
			System.clearProperty("stubs.tokenTtlSeconds");
			Screens.startServers();
		}
	}

	@Test
	public void backTwiceExitsAndUnbindsThePushAlias() throws Exception {
		ActivityController<MainTabActivity> controller = Screens.tabs(PHONE, PASSWORD);
		Activity tabs = controller.get();
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.settle(100);
		// A single back press must not exit.
		assertFalse(tabs.isFinishing());
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.settle(300);
		assertTrue(tabs.isFinishing());
		controller.destroy();
		// After destroy, a further unbind of MyApp.userId is expected to report false.
		assertFalse(PushManager.getInstance().unBindAlias(context, MyApp.userId));
	}
}
