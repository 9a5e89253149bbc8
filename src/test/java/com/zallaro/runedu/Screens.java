package com.zallaro.runedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test and start support: the replacement servers in their own JVM, and screens driven under Robolectric. */
public final class Screens {
	private Screens() {
	}

	/**
	 * Starts the replacement servers afresh, so that each test class begins from the data file. The process is kept in
	 * the system properties, which all of Robolectric's class loaders share.
	 */
	public static synchronized void startServers() throws Exception {
		Process servers = (Process) System.getProperties().get("stubs.process");
		if (servers != null) {
			servers.destroy();
			servers.waitFor();
		}
		File dir = new File(System.getProperty("stubs.dir", "target"));
		String address = new String(Files.readAllBytes(new File(dir, "hosts").toPath()), "UTF-8").split(" ")[0];
		if (servers == null && port(address, 443)) {
			throw new IllegalStateException("port 443 is taken: stop the stub servers started by hand first");
		}
		File log = new File(dir, "stub-servers.log");
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Dstubs.address=" + address,
				"-Dstubs.tokenTtlSeconds=" + System.getProperty("stubs.tokenTtlSeconds", ""), "stubs.server.StubServers",
				new File(dir, "stubs.jks").getPath());
		servers = builder.redirectErrorStream(true).redirectOutput(log).start();
		System.getProperties().put("stubs.process", servers);
		final Process started = servers;
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				started.destroy();
			}
		}));
		for (int i = 0; i < 300 && !new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("stub servers ready"); i++) {
			if (!servers.isAlive()) {
				throw new IllegalStateException("stub servers stopped: " + new String(Files.readAllBytes(log.toPath()), "UTF-8"));
			}
			Thread.sleep(100);
		}
	}

	private static boolean port(String address, int port) {
		try (Socket socket = new Socket(address, port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper while background work (HTTP replies) comes in. */
	public static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity of the intent, then follows each activity it starts until one stays. */
	public static Activity follow(Intent intent, long millis) throws Exception {
		Activity activity = launch(intent, millis);
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			activity = launch(next, millis);
		}
		return activity;
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent, long millis) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
		settle(300);
		return activity;
	}

	/** Drags a finger from right to left across the view. */
	public static void swipe(View view) throws InterruptedException {
		long t = android.os.SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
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
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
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
		if (decor.getWidth() == 0) {
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		File png = new File(System.getProperty("stubs.dir", "target"), "screens/" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + png.getPath());
	}
}
