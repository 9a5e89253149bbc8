/*
 * Centered dialog that shows one schedule's details: name, suitable people and remark. It also
 * maps the teaching mode and course level from numeric codes to Chinese labels. The window takes
 * nine tenths of the screen width and six tenths of its height. Clicks on the close button go to
 * the supplied listener.
 */
package com.zallaro.runedu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.ScreenUtils;
import com.zallaro.runedu.vo.ScheduleDetails;

public class ScheduleDetailsDialog extends Dialog implements View.OnClickListener {

	Context context;
	private ScheduleDetailsListener listener;
	private ImageButton closeButton;
	private TextView nameText;
	private TextView modeText;
	private TextView levelText;
	private TextView personText;
	private TextView remarkText;
	private ScheduleDetails details;

	public ScheduleDetailsDialog(Context context,
			ScheduleDetailsListener listener, ScheduleDetails details) {
		super(context, R.style.dialog_middle);
		this.context = context;
		this.listener = listener;
		this.details = details;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_schedule_details);

		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();

		// If ScreenUtils returns an int, the division truncates before the multiplication. For
		// example, a width of 1085 gives 108 * 9 = 972.
		p.width = (int) (ScreenUtils.getScreenWidth(context) / 10 * 9);
		p.height = (int) (ScreenUtils.getScreenHeight(context) / 10 * 6);

		// The new size takes effect only once the attributes are written back.
		window.setAttributes(p);

		closeButton = (ImageButton) findViewById(R.id.dialog_schedule_details_close);
		closeButton.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.dialog_schedule_details_name);
		levelText = (TextView) findViewById(R.id.dialog_schedule_details_level);
		modeText = (TextView) findViewById(R.id.dialog_schedule_details_mode);
		personText = (TextView) findViewById(R.id.dialog_schedule_details_person);
		remarkText = (TextView) findViewById(R.id.dialog_schedule_details_remark);

		// A null details object leaves every field showing the layout's own text.
		if (details != null) {
			nameText.setText(details.name);
			// Appending an empty string makes the value a String. That selects the CharSequence
			// overload of setText rather than the one taking an int resource id.
			personText.setText(details.suitPerson + "");
			remarkText.setText(details.remark);
			// Only modes 1 to 3 have labels, and any other code leaves the mode text unchanged.
			if (details.teachMode == 1)
				modeText.setText("大课");
			else if (details.teachMode == 2)
				modeText.setText("一对一");
			else if (details.teachMode == 3)
				modeText.setText("老师上门");
			// Only levels 1 to 6 have labels, and any other code leaves the level text as laid
			// out.
			if (details.courseLevel == 1)
				levelText.setText("启蒙");
			else if (details.courseLevel == 2)
				levelText.setText("初级");
			else if (details.courseLevel == 3)
				levelText.setText("中级");
			else if (details.courseLevel == 4)
				levelText.setText("高级");
			else if (details.courseLevel == 5)
				levelText.setText("集训");
			else if (details.courseLevel == 6)
				levelText.setText("艺考");
		}

	}

	@Override
	public void onClick(View view) {
		// Only the close button is registered. This dialog does not dismiss itself, so the
		// listener has to do that.
		listener.onDialogClick(view);
	}
}
