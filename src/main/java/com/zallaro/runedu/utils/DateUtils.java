/*
 * Static date helpers built on SimpleDateFormat that create a new formatter on each call. Parse
 * failures return null, except in diffMillis, which returns 0.
 */
package com.zallaro.runedu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
{

	public static String format(Date date, String formatter)
	{
		// A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat format = new SimpleDateFormat(formatter);
		String result = "";
		try
		{
			// A null date throws NullPointerException here, and the method then returns the empty
			// string.
			result = format.format(date);
		}
		catch (NullPointerException e)
		{
		}
		return result;
	}

	public static Date parse(String dateStr)
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date result = null;
		try
		{
			// Expects "yyyy-MM-dd HH:mm:ss" text; a null or mismatched string returns null.
			result = f.parse(dateStr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static Date parse(String dateStr, String pattern)
	{
		try
		{
			return new SimpleDateFormat(pattern).parse(dateStr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static String getLastUpdateText()
	{
		return "最后更新于:" + format(new Date(), "MM月dd日 HH:mm");
	}

	public static Date now()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = f.format(new Date());
		Date result = null;
		try
		{
			// Formatting and reparsing at second precision drops the milliseconds, e.g.
			// 10:15:30.789 becomes 10:15:30.000.
			result = f.parse(dateStr);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static String formatFileTime()
	{
		SimpleDateFormat f = new SimpleDateFormat("MMdd_HH:mm:ss");
		return f.format(new Date());
	}

	public static long diffMillis(String startDate, String endDate, String formatter)
	{
		long diff = 0;
		SimpleDateFormat f = new SimpleDateFormat(formatter);
		try
		{
			Date d1 = f.parse(startDate);
			Date d2 = f.parse(endDate);
			// End minus start in ms. With "HH:mm:ss", "10:00:00" to "10:01:30" gives 90000, and an
			// end before the start gives a negative value.
			diff = d2.getTime() - d1.getTime();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return diff;
	}
}
