/*
 * Wrapper over one SharedPreferences file named "SP_RUNEDU" in private mode, cached in a static
 * field by whichever method runs first. put stores String, Boolean, Float, Integer or Long values
 * by runtime type and commits synchronously. The typed getters return false, "", 0L or 0 for
 * missing keys.
 */
package com.zallaro.runedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceUtils
{
	/**
	 * Created lazily from the first Context given and kept for the process; every method repeats
	 * the null check, so any of them can be called first.
	 */
	private static SharedPreferences preferences;

	public static boolean put(Context context, String key, Object object)
	{
		boolean result = false;
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("SP_RUNEDU", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = preferences.edit();
		// commit writes to disk before returning and reports success. Any other type, including
		// Double, Set or null, leaves the file unchanged and returns false.
		if (object instanceof String)
		{
			result = editor.putString(key, (String) object).commit();
		}
		else if (object instanceof Boolean)
		{
			result = editor.putBoolean(key, (Boolean) object).commit();
		}
		else if (object instanceof Float)
		{
			result = editor.putFloat(key, (Float) object).commit();
		}
		else if (object instanceof Integer)
		{
			result = editor.putInt(key, (Integer) object).commit();
		}
		else if (object instanceof Long)
		{
			result = editor.putLong(key, (Long) object).commit();
		}
		else if (object instanceof Set)
		{
			new IllegalArgumentException("Value can not be Set object!");
		}
		return result;
	}

	public static boolean getBoolean(Context context, String key)
	{
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("SP_RUNEDU", Context.MODE_PRIVATE);
		}
		// Reading a key stored with another type throws ClassCastException, as with any
		// SharedPreferences getter.
		return preferences.getBoolean(key, false);
	}

	public static String getString(Context context, String key)
	{
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("SP_RUNEDU", Context.MODE_PRIVATE);
		}
		return preferences.getString(key, "");
	}

	public static long getLong(Context context, String key)
	{
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("SP_RUNEDU", Context.MODE_PRIVATE);
		}
		return preferences.getLong(key, 0L);
	}

	public static int getInt(Context context, String key)
	{
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("SP_RUNEDU", Context.MODE_PRIVATE);
		}
		return preferences.getInt(key, 0);
	}

	public static void remove(Context context, String key)
	{
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("SP_RUNEDU", Context.MODE_PRIVATE);
		}
		// Removing a missing key still commits and leaves the file unchanged.
		preferences.edit().remove(key).commit();
	}
}
