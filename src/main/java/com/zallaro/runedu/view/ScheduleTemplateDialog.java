/*
 * Shows a schedule template in the same layout that ScheduleDetailsDialog uses, sized to nine
 * tenths of the screen width and six tenths of its height. The view that holds the mode in that
 * dialog holds the caller's title here. A time field shows the class length followed by 分钟. Level
 * codes 1 to 6 map to the same labels, and close clicks go to the supplied listener.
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
import com.zallaro.runedu.vo.ScheduleDetailsTemplate;

public class ScheduleTemplateDialog extends Dialog implements View.OnClickListener {

	Context context;
	private ScheduleTemplateListener listener;
	private ImageButton closeButton;
	private TextView nameText;
	private TextView timeText;
	private TextView levelText;
	private TextView personText;
	private TextView remarkText;
	private TextView titleText;
	private ScheduleDetailsTemplate template;
	private String title;

	public ScheduleTemplateDialog(Context context,
			ScheduleTemplateListener listener,
			ScheduleDetailsTemplate template, String title) {
		super(context, R.style.dialog_middle);
		this.context = context;
		this.listener = listener;
		this.template = template;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_schedule_details);

		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();

		p.width = (int) (ScreenUtils.getScreenWidth(context) / 10 * 9);
		p.height = (int) (ScreenUtils.getScreenHeight(context) / 10 * 6);

		window.setAttributes(p);

		closeButton = (ImageButton) findViewById(R.id.dialog_schedule_details_close);
		closeButton.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.dialog_schedule_details_name);
		levelText = (TextView) findViewById(R.id.dialog_schedule_details_level);
		// The mode field of the shared layout is reused to show the title.
		titleText = (TextView) findViewById(R.id.dialog_schedule_details_mode);
		personText = (TextView) findViewById(R.id.dialog_schedule_details_person);
		// This time view comes from the shared layout, although the details dialog never fills it.
		timeText = (TextView) findViewById(R.id.dialog_schedule_details_time);
		remarkText = (TextView) findViewById(R.id.dialog_schedule_details_remark);
		// A null title keeps the layout's own text.
		if (title != null) {
			titleText.setText(title);
		}
		if (template != null) {
			nameText.setText(template.name);
			// For example, a classHourTime of 45 shows as 45分钟.
			timeText.setText(template.classHourTime + "分钟");
			// Appending an empty string makes the value a String, so setText does not treat it as
			// a resource id.
			personText.setText(template.suitPerson + "");
			remarkText.setText(template.remark);

			// Codes outside 1 to 6 leave the level text unchanged.
			if (template.courseLevel == 1)
				levelText.setText("启蒙");
			else if (template.courseLevel == 2)
				levelText.setText("初级");
			else if (template.courseLevel == 3)
				levelText.setText("中级");
			else if (template.courseLevel == 4)
				levelText.setText("高级");
			else if (template.courseLevel == 5)
				levelText.setText("集训");
			else if (template.courseLevel == 6)
				levelText.setText("艺考");
		}

	}

	@Override
	public void onClick(View view) {
		// Only the close button reaches this method, and this dialog does not dismiss itself.
		listener.onDialogClick(view);
	}
}
