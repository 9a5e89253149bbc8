/*
 * Shared helpers for the Robolectric tests: they start the server process in a child JVM, reset
 * the app's stored state, open screens and run the main looper while network replies come in, call
 * the server directly with the app's token, and search view trees for texts. startServers must run
 * before any screen or call that reaches the server, and quiet must run before a toast is checked.
 * Screens are built through Robolectric controllers. settle and until then keep running the main
 * looper in real time, because HTTP replies arrive on other threads and post their results back to
 * that looper.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallaro.runedu.activity.LoginActivity;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.utils.InputUtils;
import com.zallaro.runedu.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test and start support: the replacement servers in their own JVM, and screens driven under Robolectric. */
public final class Screens {
	private Screens() {
	}

	/**
	 * Starts the replacement servers afresh, so that each test begins from the data file, and the app from an empty
	 * store. The process is kept in the system properties, which all of Robolectric's class loaders share.
	 */
	public static synchronized void startServers() throws Exception {
		// The app's store is cleared first, so the new servers never see a token left by the
		// previous test.
		fresh();
		Process servers = (Process) System.getProperties().get("stubs.process");
		// The previous test's process is stopped and waited for, so its ports are free before the
		// new process binds them.
		if (servers != null) {
			servers.destroy();
			servers.waitFor();
		}
		// The hosts file under stubs.dir, which defaults to target, gives the API address as the
		// first word of its first line and the chat address as the first word of its second.
		File dir = new File(System.getProperty("stubs.dir", "target"));
		List<String> hosts = Files.readAllLines(new File(dir, "hosts").toPath());
		String address = hosts.get(0).split(" ")[0];
		// If port 443 answers while no process of ours is recorded, something else holds it, and
		// tests would be talking to that server.
		if (servers == null && port(address, 443)) {
			throw new IllegalStateException("port 443 is taken: stop the stub servers started by hand first");
		}
		File log = new File(dir, "stub-servers.log");
		// The child JVM runs this JVM's java binary with the same class path. An unset token
		// lifetime is passed as an empty value, and the keystore path is the only program
		// argument.
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Dstubs.address=" + address, "-Dstubs.chatAddress=" + hosts.get(1).split(" ")[0],
				"-Dstubs.tokenTtlSeconds=" + System.getProperty("stubs.tokenTtlSeconds", ""), "stubs.server.StubServers",
				new File(dir, "stubs.jks").getPath());
		// Output and errors both go to the log file, which is both the readiness signal and the
		// text serverLog returns.
		servers = builder.redirectErrorStream(true).redirectOutput(log).start();
		System.getProperties().put("stubs.process", servers);
		final Process started = servers;
		// Each start adds a hook that kills its process when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				started.destroy();
			}
		}));
		// Checks the log every 100 ms for at most 300 rounds, about 30 s. A process that exits
		// first fails at once and shows its log; after the last round the method returns and the
		// tests go on.
		for (int i = 0; i < 300 && !new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("stub servers ready"); i++) {
			if (!servers.isAlive()) {
				throw new IllegalStateException("stub servers stopped: " + new String(Files.readAllBytes(log.toPath()), "UTF-8"));
			}
			Thread.sleep(100);
		}
	}

	/** Starts the app from an empty store and with toasts let through. */
	public static void fresh() throws Exception {
		// PreferenceUtils keeps the preferences of the first application it saw; each test has a new one.
		Field preferences = PreferenceUtils.class.getDeclaredField("preferences");
		// Setting the static to null lets PreferenceUtils pick up the current application's
		// preferences. loadUserInfo then has MyApp load its user again from that store.
		preferences.setAccessible(true);
		preferences.set(null, null);
		MyApp.getInstance().loadUserInfo();
		quiet();
	}

	private static boolean port(String address, int port) {
		// Returns true when a TCP connection opens. Any failure, whether refused or an unknown
		// host, counts as free.
		try (Socket socket = new Socket(address, port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper while background work (HTTP replies) comes in. */
	public static void settle(long millis) throws InterruptedException {
		// Runs the tasks already due at least once every 20 ms of real time until the time is up,
		// then once more, so a reply that lands near the end is still handled. The looper clock is
		// not moved here, so delayed tasks need launch's idleFor or until.
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper (its clock too) until done holds, for at most 15 s of real time. */
	public static void until(Callable<Boolean> done) throws Exception {
		// Each round moves the looper clock on 50 ms and then checks done. After 15 s of real time
		// it returns without failing, and the caller's own assertions report the failure.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.call()) {
				return;
			}
		}
	}

	/** Starts the activity of the intent, then follows each activity it starts until one stays. */
	public static Activity follow(Intent intent, long millis) throws Exception {
		Activity activity = launch(intent, millis);
		Intent next;
		// Stops at the first activity that starts nothing; a chain that keeps starting activities
		// never ends.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			activity = launch(next, millis);
		}
		return activity;
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent, long millis) throws Exception {
		// The class is loaded by name from the intent's component, so the intent must be explicit.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume. Then the looper clock moves
		// by millis for delayed work, and settle lets the first replies land.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
		settle(300);
		return activity;
	}

	/** Starts the activity and lets its first replies come in. */
	public static Activity open(Intent intent) throws Exception {
		Activity activity = launch(intent, 300);
		settle(1500);
		return activity;
	}

	public static Activity open(Class<? extends Activity> type) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** A new login screen with the phone and password typed in and login tapped. */
	public static Activity loginScreen(String phone, String password) throws Exception {
		// With millis 0 no delayed task runs. After the tap the looper is idled only once, and
		// callers wait for the reply themselves, as tabs does.
		Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 0);
		((EditText) login.findViewById(R.id.phone_input)).setText(phone);
		((EditText) login.findViewById(R.id.password_input)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	/** Logs in on the login screen and opens the tabs it starts. */
	public static ActivityController<MainTabActivity> tabs(String phone, String password) throws Exception {
		Activity login = loginScreen(phone, password);
		// Peeks so the intent stays queued for the next line, which takes it and requires it to be
		// MainTabActivity.
		until(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup();
		settle(300);
		return tabs;
	}

	/** Logs the data file's teacher in as the login screen does: the token and profile stored, MyApp told. */
	public static void logIn() throws Exception {
		logIn("13800138000", "abc123");
	}

	public static void logIn(String phone, String password) throws Exception {
		// Posts the login form straight to the server, then stores the reply's x-auth-token field
		// and its b object under the keys the app reads. The call itself carries whatever token
		// MyApp held before.
		JsonObject reply = call("POST", "/login", "mobile=" + phone + "&password=" + password);
		PreferenceUtils.put(RuntimeEnvironment.getApplication(), "com.key.token", reply.get("x-auth-token").getAsString());
		PreferenceUtils.put(RuntimeEnvironment.getApplication(), "com.key.personInfo", reply.get("b").toString());
		MyApp.getInstance().loadUserInfo();
	}

	/** Shows the fragment in the tabs screen in place of the current tab; the activities it started are dropped. */
	public static MainTabActivity host(Fragment fragment) throws Exception {
		MainTabActivity main = (MainTabActivity) launch(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class), 300);
		// Robolectric's TabHost shadow puts the tab indicators beside the TabWidget; put them inside as Android does.
		TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
		for (int i = 0; i < 4; i++) {
			// Each indicator is inflated without attaching, then added to the TabWidget, four in
			// all.
			tabs.addView(main.getLayoutInflater().inflate(R.layout.tab_item_layout, tabs, false));
		}
		main.getSupportFragmentManager().beginTransaction().replace(R.id.realTabContent, fragment).commit();
		// executePendingTransactions makes the replace happen now, so the fragment's views exist
		// before settle lets its requests reply.
		main.getSupportFragmentManager().executePendingTransactions();
		settle(1500);
		// The empty loop takes off every intent queued by the tabs screen and the fragment, so the
		// test's next getNextStartedActivity sees only its own tap.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		return main;
	}

	/** The replacement API server's reply to a teacher call, with the token the app holds. */
	public static JsonObject call(String method, String path, String params) throws Exception {
		return call("teacher", method, path, params);
	}

	public static JsonObject call(String role, String method, String path, String params) throws Exception {
		// GET sends params in the query string; any other method sends them as a UTF-8 form body.
		// The path goes under the role and v2 segments.
		boolean get = "GET".equals(method);
		URL url = new URL("https://www.api-prod.example/api/" + role + "/v2" + path + (get ? "?" + params : ""));
		HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
		connection.setRequestMethod(method);
		// The token is the one MyApp holds, so calls act as whoever the app has logged in. With no
		// token the header is left out.
		String token = MyApp.getInstance().getToken();
		if (token != null && !token.isEmpty()) {
			connection.setRequestProperty("x-auth-token", token);
		}
		if (!get) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(params.getBytes("UTF-8"));
			}
		}
		// For a status of 400 or above, getInputStream throws, so the test fails with an
		// IOException instead of receiving the error body.
		try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** What the replacement servers logged. */
	public static String serverLog() throws Exception {
		// Reads the whole file again on each call; it holds every line the process has written
		// since it started.
		return new String(Files.readAllBytes(new File(System.getProperty("stubs.dir", "target"), "stub-servers.log").toPath()), "UTF-8");
	}

	/** ToastUtils drops a toast that follows another within 2 s; each check starts afresh. */
	public static void quiet() throws Exception {
		// Zeroing the static time makes the next timing check see a long gap. ShadowToast.reset
		// forgets the toasts shown so far, so toast returns null until a new one appears.
		Field last = InputUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0L);
		ShadowToast.reset();
	}

	/** The text of the latest toast, or null. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the text from the toast's custom view; a toast without a textView child throws a
		// NullPointerException.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString();
	}

	/** Taps the view and returns the toast it brings. */
	public static String clickForToast(View view) throws Exception {
		// Clears first so an older toast is never returned, then waits 1.5 s so a toast shown
		// after a server reply still counts.
		quiet();
		view.performClick();
		settle(1500);
		return toast();
	}

	/** The message of the latest message dialog. */
	public static String alert() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails the test when no dialog was shown. A dialog without the message view gives an
		// empty string.
		assertNotNull(dialog);
		TextView message = (TextView) dialog.findViewById(R.id.dialog_message_message);
		return message == null ? "" : message.getText().toString();
	}

	/** The first text view below root that shows the text. */
	public static View find(View root, String text) {
		// The whole text must match exactly. Views of any visibility are searched, and null is
		// returned when nothing matches.
		for (TextView view : views(root, TextView.class)) {
			if (text.equals(view.getText().toString())) {
				return view;
			}
		}
		return null;
	}

	/** The views of the type below root, in layout order (not those inside one found). */
	public static <T> List<T> views(View root, Class<T> type) {
		// The search does not go below a match, so a matching ViewGroup hides any matching
		// children.
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/** Drags a finger from right to left across the view. */
	public static void swipe(View view) throws InterruptedException {
		long t = android.os.SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		// Four points at mid height, 20 ms apart: down, two moves, then up. A width of 480 gives x
		// values of 432, 288, 144 and 48, while an unlaid view of width 0 gives four equal points.
		float[] xs = {view.getWidth() * 0.9f, view.getWidth() * 0.6f, view.getWidth() * 0.3f, view.getWidth() * 0.1f};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		settle(400);
	}

	/** The texts of the visible views, in layout order. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible views below the view, attached or not (a list row as its adapter draws it). */
	public static List<String> texts(View root) {
		// Skips views that are not VISIBLE, together with their children, and skips empty texts.
		// Attachment is not checked, so a row built by an adapter can be read.
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Prints the screen's class and texts and writes a PNG of it under target/. */
	public static void show(Activity activity, String name) throws Exception {
		System.out.println("screen: " + activity.getClass().getName());
		for (String text : texts(activity)) {
			System.out.println("  " + text);
		}
		View decor = activity.getWindow().getDecorView();
		// A decor that was never laid out is laid out at 480 by 800 first, because creating a
		// bitmap with a width of 0 throws.
		if (decor.getWidth() == 0) {
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		// The PNG is written under screens in stubs.dir, which defaults to target; any missing
		// folders are created first.
		File png = new File(System.getProperty("stubs.dir", "target"), "screens/" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + png.getPath());
	}
}
