/*
 * Collects the views of one row of a flow layout and tracks where the row ends and how thick it
 * is. addView and addViewAt move lineEnd forward by each child's spacing plus its length and keep
 * the largest thickness seen. canFitView tests a candidate against maxWidth before the candidate
 * is added. setLineHeight and setChildStart move the row while keeping its spacing, and the offset
 * fields collect adjustments added afterwards.
 */
package com.zallaro.runedu.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FlowLayoutLine {
	/**
	 * This is the limit that canFitView checks. When the orientation is not 0 it measures height,
	 * despite the name.
	 */
	private final int maxWidth;
	private final List<View> views = new ArrayList<View>();
	private final LayoutConfiguration layoutConfig;

	private int maxChildHeight;
	private int childStart;
	private int lineEnd;
	private int lineHeight;
	private int offsetX = 0;
	private int offsetY = 0;

	public FlowLayoutLine(int maxWidth, LayoutConfiguration layoutConfig) {
		this.maxWidth = maxWidth;
		this.layoutConfig = layoutConfig;
	}

	public void addView(View view) {
		addViewAt(views.size(), view);
	}

	public void addViewAt(int position, View view) {
		final FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) view
				.getLayoutParams();
		views.add(position, view);

		// childStart becomes the start of the newest view, not the first one. For example, lineEnd
		// 50 with spacing 10 and length 30 gives childStart 60 and lineEnd 90, even for a view
		// inserted mid-list.
		childStart = lineEnd + lp.getSpacingLength();
		lineEnd = childStart + lp.getLength();
		// lineHeight includes the spacing and maxChildHeight does not. setLineHeight keeps the gap
		// between them.
		lineHeight = Math.max(lineHeight, lp.getThickness() + lp.getSpacingThickness());
		maxChildHeight = Math.max(maxChildHeight, lp.getThickness());
	}

	public boolean canFitView(View nextView) {
		// orientation 0 lays children out along the width
		final int spaceNeeded = (layoutConfig.getOrientation() == 0 ? nextView
				.getMeasuredWidth() : nextView.getMeasuredHeight());
		// The spacing before the view counts too. A view that exactly fills the line still fits,
		// e.g. lineEnd 60 plus 40 against maxWidth 100.
		return lineEnd + ((FlowLayout.LayoutParams) nextView.getLayoutParams()).getSpacingLength()
				+ spaceNeeded <= maxWidth;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getLineHeight() {
		return lineHeight;
	}

	public int getChildStart() {
		return childStart;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public List<View> getViews() {
		return views;
	}

	public void setLineHeight(int height) {
		// The spacing share is kept. For example, lineHeight 40 and maxChildHeight 30, set to 50,
		// gives maxChildHeight 40.
		final int spacing = lineHeight - maxChildHeight;
		lineHeight = height;
		maxChildHeight = lineHeight - spacing;
	}

	public void setChildStart(int edge) {
		// The run is shifted but keeps its length. For example, childStart 60 and lineEnd 90,
		// moved to 0, gives lineEnd 30.
		final int spacing = lineEnd - childStart;
		childStart = edge;
		lineEnd = childStart + spacing;
	}

	public void addOffsetX(int offset) {
		offsetX += offset;
	}

	public void addOffsetY(int offset) {
		offsetY += offset;
	}
}
