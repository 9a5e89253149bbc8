/*
 * Regex checks for phone number, password and name length; matches requires the whole string to
 * fit each pattern.
 */
package com.zallaro.runedu.utils;

import android.text.TextUtils;

public class InputValidator
{

	// 判断手机号码是否有效
	public static boolean isPhoneNumber(String phoneNo)
	{
		boolean isValid = false;
		if (TextUtils.isEmpty(phoneNo))
		{
			isValid = false;
		}
		else
		{
			// Eleven digits: a leading 1, then 3, 4, 5, 7 or 8, then nine more digits.
			isValid = phoneNo.matches("[1][34578]\\d{9}");
		}
		return isValid;
	}

	// 判断密码是否有效
	public static boolean isPasswordValid(String str)
	{
		// str must not be null; it needs 6 to 20 characters from letters, digits and the listed
		// symbols.
		return str.matches("[A-Za-z0-9!#$%^&*.~]{6,20}$");
	}

	// 判断姓名长度是否有效
	public static boolean isNameLengthValid(String str)
	{
		return str.matches("^.{2,20}$");
	}
}
