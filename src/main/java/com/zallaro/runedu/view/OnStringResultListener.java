/*
 * Callback that receives a single string value as a result.
 */
package com.zallaro.runedu.view;

public interface OnStringResultListener
{
	public void onResult(String value);
}
