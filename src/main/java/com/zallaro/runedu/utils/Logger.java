/*
 * Logging front end where only logError reaches the Android log. The other calls accept their
 * arguments and do nothing with them.
 */
package com.zallaro.runedu.utils;

import android.util.Log;

public class Logger
{
	/**
	 * Every level except error is a no-op.
	 */
	public static void logTagged(String tag, String message)
	{
	}

	public static void logInfo(String message)
	{
	}

	public static void logWarn(String message)
	{
	}

	public static void logVerbose(String message)
	{
	}

	public static void logArgs(Object... args)
	{
	}

	public static void logError(String logInfo)
	{
		// Only errors are written, under the tag "ExampleApp".
		Log.e("ExampleApp", logInfo);
	}
}
