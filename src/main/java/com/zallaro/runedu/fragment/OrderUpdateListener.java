/*
 * Single-method callback; OrderConfirmUpdateListener implements it to reload orders.
 */
package com.zallaro.runedu.fragment;

public interface OrderUpdateListener {
	public void onUpdate();
}
