/*
 * Shows a teacher's profile from a TeacherModel under "com.key.personInfo" in the extras, and
 * offers a quit button. onCreate fills the name, phone, gender, address, grade, subject labels and
 * avatar, and closes the screen if no teacher came. onClick finishes the screen on the back icon.
 * The quit button clears the stored token and person info, reloads user info and opens
 * LoginActivity in a fresh task.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.CircleImageView;
import com.zallaro.runedu.vo.AddressModel;
import com.zallaro.runedu.vo.SubjectModel;
import com.zallaro.runedu.vo.TeacherModel;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_teacher_info)
public class TeacherInfoActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.common_titlebar_lefticon)
	private ImageView backButton;

	@InjectView(R.id.common_titlebar_title)
	private TextView titleView;

	@InjectView(R.id.avatar_img)
	private CircleImageView avatarView;

	@InjectView(R.id.teacher_item_name)
	private TextView nameView;
	
	@InjectView(R.id.teacher_item_phone)
	private TextView phoneView;

	@InjectView(R.id.teacher_item_address)
	private TextView addressView;

	@InjectView(R.id.teacher_item_gender)
	private TextView genderView;
	
	@InjectView(R.id.teacher_item_grade)
	private TextView gradeView;

	@InjectView(R.id.teacher_subject_layout)
	LinearLayout subjectLayout;

	private TeacherModel teacher;

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.common_titlebar_lefticon: {
			this.finish();
		}
			break;
			
		case R.id.quite_button : {
			// Both preference keys are removed before MyApp reloads the user info.
			PreferenceUtils.remove(this,
					"com.key.token");
			
			PreferenceUtils.remove(this,
					"com.key.personInfo");
			
			MyApp.getInstance().loadUserInfo();
			
			// 启动登录界面
			Intent intent = new Intent();
			intent.putExtra(
					"com.key.token.fromExpire",
					false);

			intent.setClass(this, LoginActivity.class);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// NEW_TASK combined with CLEAR_TASK ends every activity in the task, this one
			// included, so going back from the login screen cannot return here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);

			startActivity(intent);
		}break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		teacher = (TeacherModel) getIntent().getExtras().getSerializable(
				"com.key.personInfo");
		
		if (teacher == null) {

			this.finish();
			return;
		}

		titleView.setText(this.getString(R.string.title_demo_));

		nameView.setText(teacher.getName());
		
		phoneView.setText(teacher.getMobile());
		
		if (teacher.isMale()) {

			genderView.setText(getString(R.string.text_male));
		} else {

			genderView.setText(getString(R.string.text_female));
		}
		
		AddressModel addressModel = teacher.getAddress();
		if (addressModel != null) {
			// Unlike the student screen, a missing city or district leaves the address text unset
			// rather than falling back to a free-form address.
			if (addressModel.getCity() != null && addressModel.getDistrict() != null) {
				addressView.setText(addressModel.getCity().getName()
						+ addressModel.getDistrict().getName());
			}
			
		}
		
		// Grade is shown only for teachers for whom isBelongGroup() is false.
		if(!teacher.isBelongGroup()){
			
			//显示老师所任年级 
			String[] grades = getResources().getStringArray(R.array.grades);
			// Grades 1 to 5 map to indexes 0 to 4, so grade 3 shows grades[2]; 0, negative values
			// and anything above 5 show grades[0].
			if(teacher.getGrade() <= 5 && teacher.getGrade() > 0){
				gradeView.setText(grades[teacher.getGrade() - 1]);
			}else{
				gradeView.setText(grades[0]);
			}
		}
		
		//显示老师所教科目
		if(teacher.getSubject().size() > 0){
			// getSubject() must not be null. These labels use the small text size in pixels and
			// get no padding, unlike the student screen's tags.
			int subjectTextSize = getResources().getDimensionPixelSize(R.dimen.small_textSize);
			int textColor = getResources()
					.getColor(R.color.major_brown);
			for(SubjectModel item:teacher.getSubject()){
				TextView label = new TextView(this);
				label.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				label.setTextColor(textColor);
				label.setTextSize(TypedValue.COMPLEX_UNIT_PX, subjectTextSize);

				label.setText(item.getName());
				label.setGravity(Gravity.CENTER);
				subjectLayout.addView(label);
			}
		
		}
		
		// 显示主图片
		if (!TextUtils.isEmpty(teacher.getProfileImg())) {

			this.loadImage(teacher.getProfileImg(), avatarView, R.drawable.default_avatar,
					R.drawable.default_avatar);
		}

		backButton.setOnClickListener(this);
		
		// The quit button is looked up by id rather than injected, and it routes to the same
		// onClick.
		View quiteButton = this.findViewById(R.id.quite_button);
		quiteButton.setOnClickListener(this);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


	
	@Override
	protected void onResume() {
		super.onResume();
		// A new TeacherLayoutListener is registered on every resume, so each return to the screen
		// adds one more.
		subjectLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new TeacherLayoutListener(this));
	}
}
