/*
 * Converts a dp length to whole pixels with the display density, rounding to nearest by adding 0.5
 * before the cast.
 */
package com.zallaro.runedu.utils;

import android.content.Context;

public class DensityUtils
{
	public static int dipToPx(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
