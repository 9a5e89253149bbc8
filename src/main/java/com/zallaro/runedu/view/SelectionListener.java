/*
 * Callback for items identified by path: several chosen, several removed, or one chosen.
 */
package com.zallaro.runedu.view;

import java.util.List;

public abstract interface SelectionListener
{
	public abstract void onItemsChosen(List<CharSequence> paths);

	public abstract void onItemsRemoved(List<CharSequence> paths);

	public abstract void onItemChosen(CharSequence path);
}
