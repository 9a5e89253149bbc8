/*
 * Shows a student's profile, passed as a StudentModel under "com.key.studentInfo" in the extras:
 * name, gender, age, address, interest subjects and avatar. The screen closes at once if no
 * student came. Age is worked out from the stored birth timestamp, and each interest subject
 * becomes a styled label in the FlowLayout. onClick acts only on the back icon, so taps on the
 * edit and more buttons, which are registered on it too, fall through its switch.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.view.CircleImageView;
import com.zallaro.runedu.view.FlowLayout;
import com.zallaro.runedu.vo.AddressModel;
import com.zallaro.runedu.vo.StudentModel;
import com.zallaro.runedu.vo.SubjectModel;

import java.util.Calendar;
import java.util.Date;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_student_info)
public class StudentInfoActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.common_titlebar_lefticon)
	private ImageView backButton;

	@InjectView(R.id.common_titlebar_title)
	private TextView titleView;

	@InjectView(R.id.avatar_img)
	private CircleImageView avatarView;

	@InjectView(R.id.teacher_item_name)
	private TextView nameView;

	@InjectView(R.id.teacher_item_gender)
	private TextView genderView;

	@InjectView(R.id.student_item_age)
	private TextView ageView;

	@InjectView(R.id.teacher_item_address)
	private TextView addressView;

	@InjectView(R.id.student_edit_btn)
	private TextView editButton;

	@InjectView(R.id.student_subject_layout)
	private FlowLayout subjectsLayout;

	@InjectView(R.id.student_more_btn)
	private TextView moreButton;

	private StudentModel student;

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.common_titlebar_lefticon: {
			this.finish();
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		student = (StudentModel) getIntent().getExtras().getSerializable(
				"com.key.studentInfo");

		if (student == null) {

			this.finish();
			return;
		}

		titleView.setText(this.getString(R.string.title___));

		nameView.setText(student.getName());

		// Any student for whom isMale() is false is shown as female.
		if (student.isMale()) {

			genderView.setText(getString(R.string.text_male));
		} else {

			genderView.setText(getString(R.string.text_female));
		}

		// getAge() holds a birth timestamp, not an age. An empty value, or one that
		// DateUtils.parse returns null for with the yyyy-MM-dd HH:mm:ss pattern, shows age 0.
		if (!TextUtils.isEmpty(student.getAge())) {

			Date birthday = DateUtils.parse(student.getAge(), "yyyy-MM-dd HH:mm:ss");
			if(birthday != null){
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(birthday);
				Calendar now = Calendar.getInstance();
				now.setTime(new Date());
				// Calendar years, less one while this year's birthday is still to come. Someone born
				// in December of one year shows age 0 in January of the next.
				int age = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
				// Example: for a student born on the 20th of the current month, on the 10th the
				// month test fails but the day test passes, so one year is taken off.
				if (now.get(Calendar.MONTH) < calendar.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
						&& now.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH))) {
					age--;
				}
				ageView.setText(String.format(getString(R.string.text_age), age));
			}else{
				ageView.setText(String.format(getString(R.string.text_age), 0));
			}
			
		} else {
			ageView.setText(String.format(getString(R.string.text_age), 0));
		}
		
		AddressModel addressModel = student.getAddress();
		// When both exist, the city and district names are joined with no separator; otherwise the
		// free-form address string is shown. A null address leaves the layout's text unchanged.
		if (addressModel != null) {
			if (addressModel.getCity() != null && addressModel.getDistrict() != null) {
				addressView.setText(addressModel.getCity().getName()
						+ addressModel.getDistrict().getName());
			} else {
				addressView.setText(addressModel.getAddressStr());
			}
			
		}
		if (student.getInterestsubject() != null
				&& student.getInterestsubject().size() > 0) {

			// Sizes and colour are read once and shared by every label. Text size is set in pixels
			// because getDimensionPixelSize has already converted the dimension.
			int paddingLeft = getResources().getDimensionPixelSize(
					R.dimen.common_tag_padding_left);
			int paddingBottom = getResources().getDimensionPixelSize(
					R.dimen.common_tag_padding_bottom);
			int criticalTextSize = getResources().getDimensionPixelSize(
					R.dimen.medium_textSize);
			int textColor = getResources()
					.getColor(R.color.major_brown_light);

			for (SubjectModel item : student.getInterestsubject()) {

				TextView label = new TextView(this);
				label.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				label.setTextColor(textColor);
				label.setTextSize(TypedValue.COMPLEX_UNIT_PX, criticalTextSize);

				label.setText(item.getName());
				label.setGravity(Gravity.CENTER);
				// Padding is only on the left and bottom, spacing each label from its left
				// neighbour and the row below.
				label.setPadding(paddingLeft, 0, 0, paddingBottom);
				subjectsLayout.addView(label);
			}

		}

		// 显示主图片
		if (!TextUtils.isEmpty(student.getProfileImg())) {

			// The default avatar is passed for both fallback images. Without a profile image URL,
			// the avatar keeps whatever the layout gives it.
			this.loadImage(student.getProfileImg(), avatarView, R.drawable.default_avatar,
					R.drawable.default_avatar);
		}

		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}
}
