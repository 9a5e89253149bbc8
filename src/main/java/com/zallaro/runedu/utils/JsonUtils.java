/*
 * Gson wrappers that share one Gson instance and return null instead of throwing when conversion
 * fails.
 */
package com.zallaro.runedu.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtils
{
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> classOfT)
	{
		T result = null;
		try
		{
			result = gson.fromJson(json, classOfT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Takes a TypeToken so generic types, such as a list of beans, keep their element type;
	 * failures here are not logged.
	 */
	public static <T> T fromJsonType(String json, TypeToken<T> type)
	{
		T result = null;
		try
		{
			result = gson.fromJson(json, type.getType());
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static String toJson(Object src)
	{
		String result = null;
		try
		{
			result = gson.toJson(src);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
