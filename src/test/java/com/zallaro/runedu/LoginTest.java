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
import android.widget.TextView;

import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.TeacherModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String PHONE = "13800138000";
	private static final String PASSWORD = "abc123";
	private Context context;

	@BeforeClass
	public static void servers() throws Exception {
		Screens.startServers();
	}

	@Before
	public void loggedOut() {
		context = RuntimeEnvironment.getApplication();
		PreferenceUtils.remove2(context, "com.key.token");
		PreferenceUtils.remove2(context, "com.key.personInfo");
		MyApp.getInstance().loadUserInfo();
	}

	private Activity submit(String phone, String password, long millis) throws Exception {
		Activity login = Screens.launch(new Intent(context, LoginActivity.class), 0);
		((EditText) login.findViewById(R.id.phone_input)).setText(phone);
		((EditText) login.findViewById(R.id.password_input)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		Screens.settle(millis);
		return login;
	}

	private Activity logIn() throws Exception {
		Activity login = submit(PHONE, PASSWORD, 0);
		for (int i = 0; i < 50 && shadowOf(login).peekNextStartedActivity() == null; i++) {
			Screens.settle(200);
		}
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		return Screens.launch(next, 0);
	}

	private String alert() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_message)).getText().toString();
	}

	@Test
	public void goodPasswordOpensTabs() throws Exception {
		Activity tabs = logIn();
		assertFalse(PreferenceUtils.getString(context, "com.key.token").isEmpty());
		assertTrue(MyApp.getInstance().isLoggedIn());
		assertEquals(PHONE, JsonUtils.fromJson(PreferenceUtils.getString(context, "com.key.personInfo"), TeacherModel.class).getMobile());
		TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
		for (String tag : new String[] {"Order", "Schedule", "UserCenter", "About"}) {
			tabHost.setCurrentTabByTag(tag);
			Screens.settle(300);
			assertTrue(((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag(tag).isAdded());
		}
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		// ToastUtils drops a toast that comes within 2 s of the last one
		Thread.sleep(2000);
		Activity login = submit(PHONE, "abc124", 2000);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("手机号或密码错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText());
		assertTrue(login.findViewById(R.id.button_login).isClickable());
		assertFalse(MyApp.getInstance().isLoggedIn());
	}

	@Test
	public void inputChecks() throws Exception {
		submit(" ", PASSWORD, 0);
		assertEquals("请输入手机号码", alert());
		submit("12800138000", PASSWORD, 0);
		assertEquals("请输入正确的手机号码", alert());
		submit(PHONE, "", 0);
		assertEquals("请输入密码", alert());
		Activity login = submit(PHONE, "ab 123", 0);
		assertEquals("请输入6-16位数字、字母", alert());
		submit(PHONE, "abc12", 0);
		assertEquals("请输入6-16位数字、字母", alert());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void expiredTokenLogsOut() throws Exception {
		System.setProperty("stubs.tokenTtlSeconds", "1");
		try {
			Screens.startServers();
			Activity tabs = logIn();
			Thread.sleep(1200);
			((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Schedule");
			Screens.settle(2000);
			Intent next = null;
			for (Intent started; (started = shadowOf(tabs).getNextStartedActivity()) != null;) {
				next = started;
			}
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("com.key.token.fromExpire", false));
			assertEquals(PHONE, next.getStringExtra("phoneNum"));
			assertTrue(tabs.isFinishing());
			assertFalse(MyApp.getInstance().isLoggedIn());
			Activity login = Screens.launch(next, 0);
			assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_input)).getText().toString());
		} finally {
			System.clearProperty("stubs.tokenTtlSeconds");
			Screens.startServers();
		}
	}

	@Test
	public void backTwiceExits() throws Exception {
		Activity tabs = logIn();
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.settle(100);
		assertFalse(tabs.isFinishing());
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.settle(300);
		assertTrue(tabs.isFinishing());
	}
}
