/*
 * Trims TeacherInfoActivity's subject row after layout.
 */
package com.zallaro.runedu.activity;

import android.view.ViewTreeObserver;

/**
 * Runs once after the subject labels are laid out: drops the labels that do not fit in the row.
 */
class TeacherLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TeacherInfoActivity activity;

	TeacherLayoutListener(TeacherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first, so the layout pass that removing views triggers does not call this again.
		activity.subjectLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int width = activity.subjectLayout.getWidth();
		// Walks from the last label down to index 1 and stops at the first one whose right edge
		// fits. Index 0 is never removed, and a width of 0 removes nothing. With width 300 and
		// right edges 100, 200, 320 and 400, labels 3 and 2 go.
		for (int i = activity.subjectLayout.getChildCount() - 1; i > 0 && width > 0; i--) {
			if (activity.subjectLayout.getChildAt(i).getRight() <= width) {
				break;
			}
			activity.subjectLayout.removeViewAt(i);
		}
	}
}
