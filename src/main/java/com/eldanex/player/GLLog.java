/*
 * Static helpers that pass info and error text, and exceptions under the tag "GLLog", to
 * android.util.Log.
 */
package com.eldanex.player;

import android.util.Log;

public class GLLog {

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(Exception e) {
		Log.e("GLLog", "", e);
	}
}
