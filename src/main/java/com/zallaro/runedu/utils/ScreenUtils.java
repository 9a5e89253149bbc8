/*
 * Reads the screen's pixel size from the display metrics, and the app's version name from its own
 * package info.
 */
package com.zallaro.runedu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ScreenUtils
{
	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getVersionName(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Gives an empty string instead of throwing when the package lookup fails.
			return "";
		}
	}
}
