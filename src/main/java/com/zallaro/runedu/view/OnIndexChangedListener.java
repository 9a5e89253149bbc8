/*
 * Listener notified with the new index after an index changes.
 */
package com.zallaro.runedu.view;

public interface OnIndexChangedListener
{
	public abstract void onIndexChanged(int index);

}
