/*
 * Drives the app's account screens end to end under Robolectric: SMS and voice code login, the
 * teacher application, password reset from two screens, password change and logout. Each test
 * launches an activity, fills its fields with type, presses buttons, and then reads the alerts,
 * toasts and started intents through Screens. Codes are never guessed. The code helper scans the
 * server log for the last code issued to a phone and code type, so a code must have been requested
 * before it is read. The login helper posts straight to /login to check which password the server
 * accepts now.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.activity.AccountSecurityActivity;
import com.zallaro.runedu.activity.FindPasswordActivity;
import com.zallaro.runedu.activity.ForgetPassActivity;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.LoginNoteActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.activity.RegistActivity;
import com.zallaro.runedu.activity.ResetPasswordActivity;
import com.zallaro.runedu.utils.PreferenceUtils;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account jobs (issue 4) against the replacement API server; codes are read from its log. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * This account already exists on the server and starts with the password abc123. The password
	 * tests log in with it, and the application test gets an account-exists alert for it.
	 */
	private static final String PHONE = "13800138000";
	private Context app;

	@Before
	public void loggedOut() throws Exception {
		// Runs before every test so each one finds the servers up; tests that need a session call
		// Screens.logIn themselves.
		Screens.startServers();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void smsCodeLogsIn() throws Exception {
		Activity login = Screens.launch(new Intent(app, LoginActivity.class), 0);
		// The login screen only records the intent it starts; Screens.launch builds the code-login
		// screen from it, and the instanceof check proves the button led there.
		login.findViewById(R.id.button_login_code).performClick();
		Activity note = Screens.launch(shadowOf(login).getNextStartedActivity(), 0);
		assertTrue(note instanceof LoginNoteActivity);
		type(note, R.id.phone_input, PHONE);
		TextView send = (TextView) note.findViewById(R.id.send_code);
		send.performClick();
		// Sending is asynchronous, so the test waits for the toast; it says the code was sent to
		// the phone.
		Screens.until(() -> Screens.toast() != null);
		assertEquals("验证码已发送到您手机", Screens.toast());
		// While the countdown runs, the send button is not clickable and reads as a number of
		// seconds until resend; the text is the assertion message so a failure shows it.
		assertFalse(send.isClickable());
		assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+秒后重发"));
		// Advancing the paused main looper by 61 seconds lets the whole countdown finish in one
		// step, after which the button shows its resend label and is clickable again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取", send.getText().toString());
		assertTrue(send.isClickable());

		// The code is read from the log line tagged type 7, the same tag the voice test waits for,
		// so both login paths use that code type.
		type(note, R.id.code_input, code(PHONE, 7));
		note.findViewById(R.id.button_login).performClick();
		// Login is asynchronous: once an activity has been started, it must be the main tabs, the
		// app must hold a session, and the code-login screen must be finishing.
		Screens.until(() -> shadowOf(note).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MyApp.getInstance().isLoggedIn());
		assertTrue(note.isFinishing());
	}

	@Test
	public void voiceCodeAfterItsDialogLogsIn() throws Exception {
		Activity note = Screens.launch(new Intent(app, LoginNoteActivity.class), 0);
		// The first tap on the voice button only shows a notice that the code will come by phone
		// call; confirming it with no phone entered leads to the enter-phone alert, so the phone
		// check comes after the dialog.
		note.findViewById(R.id.voice_code).performClick();
		assertEquals("验证码将以电话形式通知您", Screens.alert());
		confirm();
		assertEquals("请输入手机号码", Screens.alert());
		type(note, R.id.phone_input, PHONE);
		note.findViewById(R.id.voice_code).performClick();
		confirm();
		// After the second confirm the server issues a voice code; waiting for its log line
		// guarantees that code() below finds it.
		Screens.until(() -> Screens.serverLog().contains("VOICE code for " + PHONE + " (type 7)"));
		type(note, R.id.code_input, code(PHONE, 7));
		note.findViewById(R.id.button_login).performClick();
		Screens.until(() -> shadowOf(note).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		Activity note = Screens.launch(new Intent(app, LoginNoteActivity.class), 0);
		// These checks run locally in a fixed order: missing phone, then a ten-digit number
		// rejected as malformed, then a missing code.
		note.findViewById(R.id.button_login).performClick();
		assertEquals("请输入手机号码", Screens.alert());
		type(note, R.id.phone_input, "1380013800");
		note.findViewById(R.id.button_login).performClick();
		assertEquals("请输入正确的手机号码", Screens.alert());
		type(note, R.id.phone_input, PHONE);
		note.findViewById(R.id.button_login).performClick();
		assertEquals("请输入验证码", Screens.alert());

		note.findViewById(R.id.send_code).performClick();
		Screens.until(() -> Screens.toast() != null);
		// Picks a six-digit code that differs from the one issued, so the login fails even if the
		// issued code is 000000.
		type(note, R.id.code_input, code(PHONE, 7).equals("000000") ? "000001" : "000000");
		// The code-sent toast is still the latest toast here, so it is cleared first; otherwise
		// the wait for a toast below would pass at once.
		Screens.quiet();
		note.findViewById(R.id.button_login).performClick();
		Screens.until(() -> Screens.toast() != null);
		assertEquals("验证码错误或已过期", Screens.toast());
		// A refused code leaves the login button usable, starts no activity and creates no
		// session.
		assertTrue(note.findViewById(R.id.button_login).isClickable());
		assertNull(shadowOf(note).getNextStartedActivity());
		assertFalse(MyApp.getInstance().isLoggedIn());
	}

	@Test
	public void applyToTeachShowsTheToastEventOnLogin() throws Exception {
		Activity login = Screens.launch(new Intent(app, LoginActivity.class), 0);
		login.findViewById(R.id.regist_layout).performClick();
		Activity regist = Screens.launch(shadowOf(login).getNextStartedActivity(), 0);
		assertTrue(regist instanceof RegistActivity);
		type(regist, R.id.edit_phone, "13900139000");
		// Requesting the SMS disables the send button; registration codes are logged with type 6.
		regist.findViewById(R.id.sms_auth).performClick();
		Screens.until(() -> Screens.toast() != null);
		assertFalse(regist.findViewById(R.id.sms_auth).isClickable());
		type(regist, R.id.edit_sms, code("13900139000", 6));
		type(regist, R.id.edit_name, "王老师");
		type(regist, R.id.edit_subject, "数学");
		regist.findViewById(R.id.next_button).performClick();
		// A complete application finishes the registration screen, and the alert read afterwards
		// is the login_fail string.
		Screens.until(regist::isFinishing);
		assertTrue(regist.isFinishing());
		assertEquals(login.getString(R.string.login_fail), Screens.alert());

		// The same phone applies again with an unissued code. The server answers that the phone
		// has already applied, so that check runs before the code check.
		Activity again = Screens.launch(new Intent(app, RegistActivity.class), 0);
		type(again, R.id.edit_phone, "13900139000");
		type(again, R.id.edit_sms, "123456");
		type(again, R.id.edit_name, "王老师");
		type(again, R.id.edit_subject, "数学");
		again.findViewById(R.id.next_button).performClick();
		Screens.until(() -> Screens.alert().startsWith("您已经申请过入驻了"));
		assertTrue(Screens.alert().startsWith("您已经申请过入驻了"));
		// A phone that already has an account gets the account-exists alert instead, and the
		// screen stays open.
		type(again, R.id.edit_phone, PHONE);
		again.findViewById(R.id.next_button).performClick();
		Screens.until(() -> Screens.alert().equals("账号已存在"));
		assertEquals("账号已存在", Screens.alert());
		assertFalse(again.isFinishing());
	}

	@Test
	public void applyChecksRunInOrder() throws Exception {
		Activity regist = Screens.launch(new Intent(app, RegistActivity.class), 0);
		View next = regist.findViewById(R.id.next_button);
		// Each tap stops at the first missing or invalid field, in the order phone, phone format,
		// code, name and subject; a number starting with 2 fails the format check.
		next.performClick();
		assertEquals("请输入手机号码", Screens.alert());
		type(regist, R.id.edit_phone, "23900139000");
		next.performClick();
		assertEquals("请输入正确的手机号码", Screens.alert());
		type(regist, R.id.edit_phone, "13900139000");
		next.performClick();
		assertEquals("请输入验证码", Screens.alert());
		type(regist, R.id.edit_sms, "123456");
		next.performClick();
		assertEquals("请输入您的姓名", Screens.alert());
		type(regist, R.id.edit_name, "王老师");
		next.performClick();
		assertEquals("请输入授课科目", Screens.alert());
		type(regist, R.id.edit_subject, "数学");
		// Only when every field is filled does the request reach the server, which reports 123456
		// as wrong or expired.
		next.performClick();
		Screens.until(() -> Screens.toast() != null);
		assertEquals("验证码错误或已过期", Screens.toast());
	}

	@Test
	public void forgottenPasswordIsResetAndLogsIn() throws Exception {
		Activity login = Screens.launch(new Intent(app, LoginActivity.class), 0);
		login.findViewById(R.id.button_forget_password).performClick();
		Activity forget = Screens.launch(shadowOf(login).getNextStartedActivity(), 0);
		assertTrue(forget instanceof ForgetPassActivity);
		type(forget, R.id.phone_input_forget, PHONE);
		forget.findViewById(R.id.send_code).performClick();
		Screens.until(() -> Screens.toast() != null);
		// Password reset codes are logged with type 2.
		type(forget, R.id.code_input, code(PHONE, 2));
		// A password with a space fails the local rule of 6 to 16 letters and digits before any
		// request is sent.
		type(forget, R.id.password_input, "abc 12");
		forget.findViewById(R.id.submit_button).performClick();
		assertEquals("请输入6-16位数字、字母", Screens.alert());
		type(forget, R.id.password_input, "newpw88");
		Screens.quiet();
		forget.findViewById(R.id.submit_button).performClick();
		// A successful reset finishes the screen, and its toast confirms the reset.
		Screens.until(forget::isFinishing);
		assertEquals("密码重置成功", Screens.toast());

		// Logging in with the new password through Screens.tabs is the end check of the reset.
		Screens.tabs(PHONE, "newpw88");
	}

	@Test
	public void findPasswordScreenResetsToo() throws Exception {
		Activity find = Screens.launch(new Intent(app, FindPasswordActivity.class), 0);
		View submit = find.findViewById(R.id.btn_submit);
		submit.performClick();
		assertEquals("请输入手机号", Screens.alert());
		type(find, R.id.input_phone, PHONE);
		TextView send = (TextView) find.findViewById(R.id.txt_send_code);
		send.performClick();
		Screens.until(() -> Screens.toast() != null);
		// The countdown label comes separately from the toast, so the test waits for it before
		// checking that the button is disabled.
		Screens.until(() -> send.getText().toString().endsWith("秒后重新获取"));
		assertFalse(send.isClickable());
		// Five characters is rejected as too simple; this screen checks the password before the
		// code format.
		type(find, R.id.input_new_password, "abc12");
		submit.performClick();
		assertEquals("密码过于简单，请使用6位以上字母和数字组合", Screens.alert());
		type(find, R.id.input_new_password, "found77");
		// A three-digit code fails the local format check before any request is sent.
		type(find, R.id.input_code, "123");
		submit.performClick();
		assertEquals("验证码格式不正确", Screens.alert());
		type(find, R.id.input_code, code(PHONE, 2));
		Screens.quiet();
		submit.performClick();
		Screens.until(find::isFinishing);
		assertEquals("密码重置成功", Screens.toast());
		// The h.code value 200 means the server accepts the new password.
		assertEquals(200, login("found77"));
	}

	@Test
	public void changePasswordWhenLoggedIn() throws Exception {
		Screens.logIn();
		Activity security = Screens.launch(new Intent(app, AccountSecurityActivity.class), 0);
		// The security screen shows the phone of the logged-in account.
		assertTrue(Screens.texts(security).contains(PHONE));
		security.findViewById(R.id.security_password_label).performClick();
		Activity reset = Screens.launch(shadowOf(security).getNextStartedActivity(), 0);
		assertTrue(reset instanceof ResetPasswordActivity);
		type(reset, R.id.old_password_et, "abc123");
		type(reset, R.id.new_password_et, "xyz789");
		type(reset, R.id.confirm_password_et, "xyz789");
		reset.findViewById(R.id.btn_submit).performClick();
		// Success comes as an alert asking the user to log in again; the screen finishes only
		// after that alert is confirmed.
		Screens.until(() -> Screens.alert().startsWith("密码修改成功"));
		assertEquals("密码修改成功,请重新登录！", Screens.alert());
		confirm();
		assertTrue(reset.isFinishing());
		// The new password now gets 200 and the old one is refused with 1001.
		assertEquals(200, login("xyz789"));
		assertEquals(1001, login("abc123"));
	}

	@Test
	public void changePasswordRules() throws Exception {
		Screens.logIn();
		Activity reset = Screens.launch(new Intent(app, ResetPasswordActivity.class), 0);
		// Each case reuses the same screen. A short old password, a new password with a space and
		// a short confirmation each fail the format check, and mismatched new passwords are caught
		// locally. Only the server catches a wrong old password, and the toast quotes its reason.
		assertEquals("原密码格式不对", submitReset(reset, "abc", "xyz789", "xyz789"));
		assertEquals("新密码格式不对", submitReset(reset, "abc123", "xyz 789", "xyz789"));
		assertEquals("确定密码格式不对", submitReset(reset, "abc123", "xyz789", "xyz"));
		assertEquals("新密码两次输入不一致", submitReset(reset, "abc123", "xyz789", "xyz788"));
		assertEquals("新密码修改失败,错误原因:原密码错误", submitReset(reset, "abc999", "xyz789", "xyz789"));
		// None of the refused attempts changed the password, so the original still logs in.
		assertEquals(200, login("abc123"));
	}

	@Test
	public void logOutShowsLoginWithThePhone() throws Exception {
		Screens.logIn();
		Activity security = Screens.launch(new Intent(app, AccountSecurityActivity.class), 0);
		security.findViewById(R.id.account_security_logout_button).performClick();
		Intent next = shadowOf(security).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(security.isFinishing());
		assertFalse(MyApp.getInstance().isLoggedIn());
		// Joining both stored values lets one assertion require that the token and the person info
		// are both gone.
		assertEquals("", PreferenceUtils.getString(app, "com.key.token") + PreferenceUtils.getString(app, "com.key.personInfo"));
		Activity login = Screens.launch(next, 0);
		// The login screen opened by logout is prefilled with the phone of the account that logged
		// out.
		assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_input)).getText().toString());
	}

	/**
	 * Refills all three fields every time so values from an earlier case never carry over, clears
	 * the toast, submits, and returns the new toast. The rules in changePasswordRules are all
	 * reported as toasts, not alerts.
	 */
	private String submitReset(Activity reset, String old, String password, String confirm) throws Exception {
		type(reset, R.id.old_password_et, old);
		type(reset, R.id.new_password_et, password);
		type(reset, R.id.confirm_password_et, confirm);
		Screens.quiet();
		reset.findViewById(R.id.btn_submit).performClick();
		Screens.until(() -> Screens.toast() != null);
		return Screens.toast();
	}

	private int login(String password) throws Exception {
		// Returns the code in the reply's h object, for example 200 for an accepted password and
		// 1001 for a refused one.
		return Screens.call("POST", "/login", "mobile=" + PHONE + "&password=" + password).getAsJsonObject("h").get("code").getAsInt();
	}

	/**
	 * setText still notifies the field's text watchers, so screens that react to typing see the
	 * change.
	 */
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The last code the server made for the phone and type, as its log tells. */
	private static String code(String phone, int type) throws Exception {
		// Matching from "code for" covers both SMS and voice log lines. The loop overwrites on
		// each match so the newest code wins after a resend, and null comes back when none was
		// logged.
		Matcher m = Pattern.compile("code for " + phone + " \\(type " + type + "\\): (\\d+)").matcher(Screens.serverLog());
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/** Taps the dialog's confirm label; the dialog reports to its listener 200 ms later. */
	private static void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_negative).performClick();
		// 300 ms is more than the dialog's 200 ms delay, so its listener has run before
		// Screens.settle is called.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Screens.settle(100);
	}
}
