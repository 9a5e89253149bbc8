/*
 * Runnable that requests a layout pass of the list when run.
 */
package com.zallaro.runedu.view;

class HorizontalListViewLayoutTask implements Runnable {

	final HorizontalListView list;

	HorizontalListViewLayoutTask(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.requestLayout();
	}

}
