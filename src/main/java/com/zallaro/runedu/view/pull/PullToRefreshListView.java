/*
 * Hosts a ListView in the pull-to-refresh base, reporting when the list rests at its top or bottom
 * edge so a pull may start, and forwarding adapter and empty-view setup to the inner list.
 */
package com.zallaro.runedu.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The attrs are not passed on, so XML attributes set on this view never reach the inner
		// ListView.
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// No child means an empty list, which counts as ready; otherwise row 0 must be shown with
		// its top at or below the top padding, e.g. top 0 with padding 8 is not ready.
		return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		View last = list.getChildAt(list.getChildCount() - 1);
		// Mirrors the top check: the last adapter row must be shown and end at or above the bottom
		// padding.
		return last == null || list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/**
	 * The empty view takes the list's place while the adapter is empty.
	 */
	public void setEmptyView(View emptyView) {
		// Removing any earlier empty view first keeps a single one after repeated calls.
		clearEmptyView();
		addView(emptyView, indexOfChild(getRefreshableView()), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		getRefreshableView().setEmptyView(emptyView);
	}

	public void clearEmptyView() {
		View emptyView = getRefreshableView().getEmptyView();
		if (emptyView != null) {
			removeView(emptyView);
			getRefreshableView().setEmptyView(null);
		}
	}
}
