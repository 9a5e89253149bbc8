/*
 * Adapter observer for HorizontalListView. A change sets dataChanged under the list's lock for the
 * next layout, and an invalidation resets the list. Both then ask for a redraw and a relayout.
 */
package com.zallaro.runedu.view;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {

	final HorizontalListView list;

	HorizontalListViewDataObserver(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		synchronized (list) {
			list.dataChanged = true;
		}
		list.invalidate();
		list.requestLayout();
	}

	@Override
	public void onInvalidated() {
		list.reset();
		list.invalidate();
		list.requestLayout();
	}

}
