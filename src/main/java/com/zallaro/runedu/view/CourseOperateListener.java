/*
 * Receives the row of the course operation dialog that was clicked.
 */
package com.zallaro.runedu.view;

import android.view.View;

public interface CourseOperateListener {
	public void onDialogClick(View view);
}
