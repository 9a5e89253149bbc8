package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallaro.runedu.activity.AccountSecurityActivity;
import com.zallaro.runedu.activity.FindPasswordActivity;
import com.zallaro.runedu.activity.ForgetPassActivity;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.LoginNoteActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.activity.RegistActivity;
import com.zallaro.runedu.activity.ResetPasswordActivity;
import com.zallaro.runedu.utils.InputUtils;
import com.zallaro.runedu.utils.PreferenceUtils;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs (issue 4) against the replacement API server; codes are read from its log. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String PHONE = "13800138000";
	private Context app;

	@Before
	public void loggedOut() throws Exception {
		Screens.startServers();
		app = RuntimeEnvironment.getApplication();
		PreferenceUtils.remove2(app, "com.key.token");
		PreferenceUtils.remove2(app, "com.key.personInfo");
		MyApp.getInstance().loadUserInfo();
		quiet();
	}

	@Test
	public void smsCodeLogsIn() throws Exception {
		Activity login = Screens.launch(new Intent(app, LoginActivity.class), 0);
		login.findViewById(R.id.button_login_code).performClick();
		Activity note = Screens.launch(shadowOf(login).getNextStartedActivity(), 0);
		assertTrue(note instanceof LoginNoteActivity);
		type(note, R.id.phone_input, PHONE);
		TextView send = (TextView) note.findViewById(R.id.send_code);
		send.performClick();
		until(() -> toast() != null);
		assertEquals("验证码已发送到您手机", toast());
		assertFalse(send.isClickable());
		assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+秒后重发"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取", send.getText().toString());
		assertTrue(send.isClickable());

		type(note, R.id.code_input, code(PHONE, 7));
		note.findViewById(R.id.button_login).performClick();
		until(() -> shadowOf(note).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MyApp.getInstance().isLoggedIn());
		assertTrue(note.isFinishing());
	}

	@Test
	public void voiceCodeAfterItsDialogLogsIn() throws Exception {
		Activity note = Screens.launch(new Intent(app, LoginNoteActivity.class), 0);
		note.findViewById(R.id.voice_code).performClick();
		assertEquals("验证码将以电话形式通知您", alert());
		confirm();
		assertEquals("请输入手机号码", alert());
		type(note, R.id.phone_input, PHONE);
		note.findViewById(R.id.voice_code).performClick();
		confirm();
		until(() -> log().contains("VOICE code for " + PHONE + " (type 7)"));
		type(note, R.id.code_input, code(PHONE, 7));
		note.findViewById(R.id.button_login).performClick();
		until(() -> shadowOf(note).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		Activity note = Screens.launch(new Intent(app, LoginNoteActivity.class), 0);
		note.findViewById(R.id.button_login).performClick();
		assertEquals("请输入手机号码", alert());
		type(note, R.id.phone_input, "1380013800");
		note.findViewById(R.id.button_login).performClick();
		assertEquals("请输入正确的手机号码", alert());
		type(note, R.id.phone_input, PHONE);
		note.findViewById(R.id.button_login).performClick();
		assertEquals("请输入验证码", alert());

		note.findViewById(R.id.send_code).performClick();
		until(() -> toast() != null);
		type(note, R.id.code_input, code(PHONE, 7).equals("000000") ? "000001" : "000000");
		quiet();
		note.findViewById(R.id.button_login).performClick();
		until(() -> toast() != null);
		assertEquals("验证码错误或已过期", toast());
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
		regist.findViewById(R.id.sms_auth).performClick();
		until(() -> toast() != null);
		assertFalse(regist.findViewById(R.id.sms_auth).isClickable());
		type(regist, R.id.edit_sms, code("13900139000", 6));
		type(regist, R.id.edit_name, "王老师");
		type(regist, R.id.edit_subject, "数学");
		regist.findViewById(R.id.next_button).performClick();
		until(regist::isFinishing);
		assertTrue(regist.isFinishing());
		assertEquals(login.getString(R.string.login_fail), alert());

		Activity again = Screens.launch(new Intent(app, RegistActivity.class), 0);
		type(again, R.id.edit_phone, "13900139000");
		type(again, R.id.edit_sms, "123456");
		type(again, R.id.edit_name, "王老师");
		type(again, R.id.edit_subject, "数学");
		again.findViewById(R.id.next_button).performClick();
		until(() -> alert().startsWith("您已经申请过入驻了"));
		assertTrue(alert().startsWith("您已经申请过入驻了"));
		type(again, R.id.edit_phone, PHONE);
		again.findViewById(R.id.next_button).performClick();
		until(() -> alert().equals("账号已存在"));
		assertEquals("账号已存在", alert());
		assertFalse(again.isFinishing());
	}

	@Test
	public void applyChecksRunInOrder() throws Exception {
		Activity regist = Screens.launch(new Intent(app, RegistActivity.class), 0);
		View next = regist.findViewById(R.id.next_button);
		next.performClick();
		assertEquals("请输入手机号码", alert());
		type(regist, R.id.edit_phone, "23900139000");
		next.performClick();
		assertEquals("请输入正确的手机号码", alert());
		type(regist, R.id.edit_phone, "13900139000");
		next.performClick();
		assertEquals("请输入验证码", alert());
		type(regist, R.id.edit_sms, "123456");
		next.performClick();
		assertEquals("请输入您的姓名", alert());
		type(regist, R.id.edit_name, "王老师");
		next.performClick();
		assertEquals("请输入授课科目", alert());
		type(regist, R.id.edit_subject, "数学");
		next.performClick();
		until(() -> toast() != null);
		assertEquals("验证码错误或已过期", toast());
	}

	@Test
	public void forgottenPasswordIsResetAndLogsIn() throws Exception {
		Activity login = Screens.launch(new Intent(app, LoginActivity.class), 0);
		login.findViewById(R.id.button_forget_password).performClick();
		Activity forget = Screens.launch(shadowOf(login).getNextStartedActivity(), 0);
		assertTrue(forget instanceof ForgetPassActivity);
		type(forget, R.id.phone_input_forget, PHONE);
		forget.findViewById(R.id.send_code).performClick();
		until(() -> toast() != null);
		type(forget, R.id.code_input, code(PHONE, 2));
		type(forget, R.id.password_input, "abc 12");
		forget.findViewById(R.id.submit_button).performClick();
		assertEquals("请输入6-16位数字、字母", alert());
		type(forget, R.id.password_input, "newpw88");
		quiet();
		forget.findViewById(R.id.submit_button).performClick();
		until(forget::isFinishing);
		assertEquals("密码重置成功", toast());

		Activity again = Screens.launch(new Intent(app, LoginActivity.class), 0);
		type(again, R.id.phone_input, PHONE);
		type(again, R.id.password_input, "newpw88");
		again.findViewById(R.id.button_login).performClick();
		until(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void findPasswordScreenResetsToo() throws Exception {
		Activity find = Screens.launch(new Intent(app, FindPasswordActivity.class), 0);
		View submit = find.findViewById(R.id.btn_submit);
		submit.performClick();
		assertEquals("请输入手机号", alert());
		type(find, R.id.input_phone, PHONE);
		TextView send = (TextView) find.findViewById(R.id.txt_send_code);
		send.performClick();
		until(() -> toast() != null);
		until(() -> send.getText().toString().endsWith("秒后重新获取"));
		assertFalse(send.isClickable());
		type(find, R.id.input_new_password, "abc12");
		submit.performClick();
		assertEquals("密码过于简单，请使用6位以上字母和数字组合", alert());
		type(find, R.id.input_new_password, "found77");
		type(find, R.id.input_code, "123");
		submit.performClick();
		assertEquals("验证码格式不正确", alert());
		type(find, R.id.input_code, code(PHONE, 2));
		quiet();
		submit.performClick();
		until(find::isFinishing);
		assertEquals("密码重置成功", toast());
		assertEquals(200, login("found77"));
	}

	@Test
	public void changePasswordWhenLoggedIn() throws Exception {
		logIn();
		Activity security = Screens.launch(new Intent(app, AccountSecurityActivity.class), 0);
		assertTrue(Screens.texts(security).contains(PHONE));
		security.findViewById(R.id.security_password_label).performClick();
		Activity reset = Screens.launch(shadowOf(security).getNextStartedActivity(), 0);
		assertTrue(reset instanceof ResetPasswordActivity);
		type(reset, R.id.old_password_et, "abc123");
		type(reset, R.id.new_password_et, "xyz789");
		type(reset, R.id.confirm_password_et, "xyz789");
		reset.findViewById(R.id.btn_submit).performClick();
		until(() -> alert().startsWith("密码修改成功"));
		assertEquals("密码修改成功,请重新登录！", alert());
		confirm();
		assertTrue(reset.isFinishing());
		assertEquals(200, login("xyz789"));
		assertEquals(1001, login("abc123"));
	}

	@Test
	public void changePasswordRules() throws Exception {
		logIn();
		Activity reset = Screens.launch(new Intent(app, ResetPasswordActivity.class), 0);
		assertEquals("原密码格式不对", submitReset(reset, "abc", "xyz789", "xyz789"));
		assertEquals("新密码格式不对", submitReset(reset, "abc123", "xyz 789", "xyz789"));
		assertEquals("确定密码格式不对", submitReset(reset, "abc123", "xyz789", "xyz"));
		assertEquals("新密码两次输入不一致", submitReset(reset, "abc123", "xyz789", "xyz788"));
		assertEquals("新密码修改失败,错误原因:原密码错误", submitReset(reset, "abc999", "xyz789", "xyz789"));
		assertEquals(200, login("abc123"));
	}

	@Test
	public void logOutShowsLoginWithThePhone() throws Exception {
		logIn();
		Activity security = Screens.launch(new Intent(app, AccountSecurityActivity.class), 0);
		security.findViewById(R.id.account_security_logout_button).performClick();
		Intent next = shadowOf(security).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(security.isFinishing());
		assertFalse(MyApp.getInstance().isLoggedIn());
		assertEquals("", PreferenceUtils.getString(app, "com.key.token") + PreferenceUtils.getString(app, "com.key.personInfo"));
		Activity login = Screens.launch(next, 0);
		assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_input)).getText().toString());
	}

	private String submitReset(Activity reset, String old, String password, String confirm) throws Exception {
		type(reset, R.id.old_password_et, old);
		type(reset, R.id.new_password_et, password);
		type(reset, R.id.confirm_password_et, confirm);
		quiet();
		reset.findViewById(R.id.btn_submit).performClick();
		until(() -> toast() != null);
		return toast();
	}

	private void logIn() throws Exception {
		JsonObject reply = post("/login", "mobile=" + PHONE + "&password=abc123");
		PreferenceUtils.put(app, "com.key.token", reply.get("x-auth-token").getAsString());
		PreferenceUtils.put(app, "com.key.personInfo", reply.get("b").toString());
		MyApp.getInstance().loadUserInfo();
	}

	private int login(String password) throws Exception {
		return post("/login", "mobile=" + PHONE + "&password=" + password).getAsJsonObject("h").get("code").getAsInt();
	}

	private static JsonObject post(String path, String params) throws Exception {
		HttpsURLConnection connection = (HttpsURLConnection) new URL("https://www.api-prod.example/api/teacher/v2" + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(params.getBytes("UTF-8"));
		}
		try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static String log() throws Exception {
		return new String(Files.readAllBytes(new File(System.getProperty("stubs.dir", "target"), "stub-servers.log").toPath()), "UTF-8");
	}

	/** The last code the server made for the phone and type, as its log tells. */
	private static String code(String phone, int type) throws Exception {
		Matcher m = Pattern.compile("code for " + phone + " \\(type " + type + "\\): (\\d+)").matcher(log());
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	private static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 60 && !done.call(); i++) {
			Screens.settle(100);
		}
		Screens.settle(100);
	}

	private static String alert() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		TextView message = (TextView) dialog.findViewById(R.id.dialog_message_message);
		return message == null ? "" : message.getText().toString();
	}

	/** Taps the dialog's confirm label; the dialog reports to its listener 200 ms later. */
	private static void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_button_negative).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Screens.settle(100);
	}

	/** ToastUtils drops a toast that follows another within 2 s; each check starts afresh. */
	private static void quiet() throws Exception {
		Field last = InputUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0L);
		ShadowToast.reset();
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString();
	}
}
