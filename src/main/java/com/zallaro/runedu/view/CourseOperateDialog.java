/*
 * Bottom-anchored dialog that offers course operations: an optional action row, edit, delete and
 * cancel. Every row's click goes to one CourseOperateListener, which tells the rows apart by the
 * clicked view. The type given at construction decides whether the action row shows and what its
 * title says. In onCreate the window is stretched to the display width and pinned to the bottom.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;

public class CourseOperateDialog extends Dialog implements View.OnClickListener {

	Context context;
	private CourseOperateListener listener;
	private RelativeLayout editLayout;
	private RelativeLayout deleteLayout;
	private RelativeLayout actionLayout;
	private RelativeLayout cancelLayout;
	private TextView titleText;
	public int type;

	public CourseOperateDialog(Context context, CourseOperateListener listener,
			int type) {
		super(context, R.style.dialog);
		this.context = context;
		this.listener = listener;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_course_operate);
		applyWindowLayout();

		actionLayout = (RelativeLayout) findViewById(R.id.dialog_course_operate_action);
		editLayout = (RelativeLayout) findViewById(R.id.dialog_course_operate_edit);
		deleteLayout = (RelativeLayout) findViewById(R.id.dialog_course_operate_delete);
		cancelLayout = (RelativeLayout) findViewById(R.id.dialog_course_operate_cancel);
		titleText = (TextView) findViewById(R.id.dialog_course_operate_action_title);
		// Type 4 titles the action row 暂停课程, type 3 titles it 恢复课程, and type 1 hides it. Any other
		// type leaves the visibility and text from the layout.
		if (type == 4) {
			actionLayout.setVisibility(View.VISIBLE);
			titleText.setText("暂停课程");
		} else if (type == 3) {
			actionLayout.setVisibility(View.VISIBLE);
			titleText.setText("恢复课程");
		} else if (type == 1) {
			actionLayout.setVisibility(View.GONE);
		}
		// The action row is registered even when it is hidden, but a view set to GONE receives no
		// taps.
		actionLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
	}

	/**
	 * The width comes from the deprecated Display.getWidth, and the window keeps its existing
	 * height. The changed attributes take effect only through setAttributes.
	 */
	public void applyWindowLayout() {
		Display display = getWindow().getWindowManager()
				.getDefaultDisplay();
		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.width = display.getWidth();
		layoutParams.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(layoutParams);
	}

	@Override
	public void onClick(View view) {
		// The listener receives the clicked row itself, so it tells edit, delete, action and
		// cancel apart by that view.
		listener.onDialogClick(view);
	}
}
