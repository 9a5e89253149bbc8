/*
 * During measuring, visible children are grouped into FlowLayoutLine rows, each row is placed
 * below the one before, and every child's position is stored in its LayoutParams. onLayout only
 * reads those values back. The lines list is rebuilt on every onMeasure and read by onLayout, so
 * layout depends on a measure pass having run first. Only this class's LayoutParams are accepted,
 * and other params are converted keeping just width and height.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, starting a new row where the next child does not fit.
 */
public class FlowLayout extends ViewGroup {
	private final LayoutConfiguration layoutConfig = new LayoutConfiguration();
	private final List<FlowLayoutLine> lines = new ArrayList<FlowLayoutLine>();

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unspecified width means there is no limit, so every child goes on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		lines.clear();
		FlowLayoutLine line = new FlowLayoutLine(maxWidth, layoutConfig);
		lines.add(line);
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			lp.length = child.getMeasuredWidth();
			lp.thickness = child.getMeasuredHeight();
			// A row always takes its first child even when that child is too wide. An oversized
			// child therefore gets a row of its own instead of producing endless empty rows.
			if (!line.getViews().isEmpty() && !line.canFitView(child)) {
				line = new FlowLayoutLine(maxWidth, layoutConfig);
				lines.add(line);
			}
			line.addView(child);
			// The row decides the child's x offset; width tracks the furthest right edge over all
			// rows.
			lp.start = line.getChildStart();
			width = Math.max(width, lp.start + lp.length);
		}
		int height = 0;
		for (FlowLayoutLine l : lines) {
			// Rows are stacked so that each row's top is the sum of the heights above it: rows 40
			// and 30 high start at 0 and 40, and the total height is 70.
			l.addOffsetY(height);
			height += l.getLineHeight();
		}
		// resolveSize keeps the content size unless the parent's spec caps or fixes it.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (FlowLayoutLine line : lines) {
			for (View child : line.getViews()) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int left = getPaddingLeft() + lp.start;
				int top = getPaddingTop() + line.getOffsetY();
				// Children keep their measured size. Padding is added here rather than during
				// measuring.
				child.layout(left, top, left + lp.length, top + lp.thickness);
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height);
	}

	/**
	 * Holds each child's result from measuring: start is its x offset within its row, length its
	 * width and thickness its height. Both spacing getters always return 0.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		int start;
		int length;
		int thickness;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public int getLength() {
			return length;
		}

		public int getThickness() {
			return thickness;
		}

		public int getSpacingLength() {
			return 0;
		}

		public int getSpacingThickness() {
			return 0;
		}
	}
}
