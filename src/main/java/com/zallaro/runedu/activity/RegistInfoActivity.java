/*
 * Shows the signed-in teacher's registration profile, read-only. onCreate binds every view, then
 * asks the server for "/info"; onSuccess parses the reply into a TeacherModel, and showTeacher
 * fills the views. educationText and subjectNames turn codes and lists into display text. Tapping
 * the underlined phone number opens the dialer. A non-200 reply or a network error only shows a
 * toast and leaves the views as the layout defines them.
 */
package com.zallaro.runedu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.SubjectModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 注册信息
 * 
 */
public class RegistInfoActivity extends TopBaseActivity implements OnClickListener,ApiCallback {

	private TextView nameView;
	private TextView sexView;
	private TextView mobileView;
	private TextView idCardView;
	private RatingBar gradeBar;
	private TextView phoneView;// 电话
	private TextView shareRatioView;// 课程分享比例
	private TextView subjectView;// 科目
	private TextView ageView;// 年龄
	private TextView educationView;// 教育程度
	private TextView schoolView;// 学校
	private TextView specialtyView;// 专业
	private TextView mainTagView;// 主要标签
	private TextView createTimeView;// 注册时间
	private TextView eduCertView;// 教育认证
	private TextView idCardCertView;// 身份证认证
	private TextView qualifyCertView;// 教师资格证认证
	private TextView specialCertView;// 特殊认证
	/**
	 * Holds the course share ratio row; it is hidden entirely for teachers that belong to a group.
	 */
	private LinearLayout groupLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_regist);
		
		bindViews();
		
		// The views must be bound first, because the reply handler writes straight into them.
		loadTeacherInfo(true);
	}
	
	private void bindViews(){
		showBackButton();
		setTitleText("入驻资料");
		
		phoneView = (TextView) findViewById(R.id.info_phone);
		// setFlags replaces all paint flags, which is why anti-aliasing is turned on again on the
		// next line.
		phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		phoneView.getPaint().setAntiAlias(true);//抗锯齿
		phoneView.setOnClickListener(this);
		
		mobileView = (TextView) findViewById(R.id.info_tel);
		nameView = (TextView) findViewById(R.id.info_name);
		sexView = (TextView) findViewById(R.id.info_sex);
		idCardView = (TextView) findViewById(R.id.info_idcard);
		gradeBar = (RatingBar) findViewById(R.id.info_grade);
		shareRatioView = (TextView) findViewById(R.id.info_course_share);
		subjectView = (TextView) findViewById(R.id.info_subject);
		ageView = (TextView) findViewById(R.id.info_age);
		educationView = (TextView) findViewById(R.id.info_education);
		schoolView = (TextView) findViewById(R.id.info_school);
		specialtyView = (TextView) findViewById(R.id.info_specialty);
		mainTagView = (TextView) findViewById(R.id.info_main_tag);
		createTimeView = (TextView) findViewById(R.id.info_regist_time);
		eduCertView = (TextView) findViewById(R.id.info_edu_cert);
		idCardCertView = (TextView) findViewById(R.id.info_idcard_cert);
		qualifyCertView = (TextView) findViewById(R.id.info_qualify_cert);
		specialCertView = (TextView) findViewById(R.id.info_special_cert);
		groupLayout = (LinearLayout) findViewById(R.id.info_share_group);
	}
	
	@SuppressLint("NewApi")
	private void showTeacher(TeacherModel model){
		mobileView.setText(model.getMobile());
		nameView.setText(model.getName());
		sexView.setText(model.getSex()==1?"男":"女");
		idCardView.setText(model.getIdCard());
		gradeBar.setMax(5);
		gradeBar.setRating(model.getGrade());
		
		// Sets a right margin of (grade - 5) * width / 5. Grade 3 on a 200 px bar gives (3 - 5) *
		// 200 / 5 = -80, and grade 5 gives 0. The width used is whatever the bar measured last.
		int length = gradeBar.getMeasuredWidth();
		int grade = model.getGrade();
		int margin = (grade-5)*length;
		MarginLayoutParams params = (MarginLayoutParams) gradeBar.getLayoutParams();
		params.setMargins(0, 0, margin/5, 0);
		gradeBar.setLayoutParams(params);
		
		
		if (!model.isBelongGroup()) {
	        // Whole ratios print without a decimal part: 30.0 becomes "30%", while 12.5 stays
	        // "12.5%".
	        if (model.getShareRatio() == (int)model.getShareRatio()) {
				shareRatioView.setText( (int)model.getShareRatio() + "%");
			} else {
				shareRatioView.setText(model.getShareRatio() + "%");
			}
		} else {
			groupLayout.setVisibility(View.GONE);
		}
		
		subjectView.setText(subjectNames(model.getSubject()));
		ageView.setText(model.getTeacherAge() + "年");
		educationView.setText(educationText(model.getEducation()));
		schoolView.setText(model.getSchool());
		specialtyView.setText(model.getSpecialty());
		mainTagView.setText(model.getMainTag());
		// Keeps only the first ten characters of the creation time, so the string must have at
		// least ten.
		createTimeView.setText(model.getCreateTime().substring(0,10));
		
		// Only a flag of 0 swaps in the uncertified icon; any other value keeps the drawable set
		// in the layout.
		if (model.getEduCertity() == 0 ) {
			Drawable  drawable = getResources().getDrawable(R.drawable.img_uncertify_s);
			eduCertView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}
		if (model.getIdCardCertify() == 0) {
			Drawable  drawable = getResources().getDrawable(R.drawable.img_uncertify_s);
			idCardCertView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}
		if (model.getQualifyCertify() == 0) {
			Drawable  drawable = getResources().getDrawable(R.drawable.img_uncertify_s);
			qualifyCertView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}
		if (model.getSpecialCertity() == 0) {
			Drawable  drawable = getResources().getDrawable(R.drawable.img_uncertify_s);
			specialCertView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_phone://电话
			// ACTION_DIAL only fills the dialer with the number shown in the view; the user still
			// has to place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phoneView.getText().toString())); 
			startActivity(intent); 
			break;

		default:
			break;
		}
	}
	
	/**
	 * The flag is not read. Each call sends the same "/info" request, and replies arrive in
	 * onSuccess or onError.
	 */
	private void loadTeacherInfo(boolean isNew){
		ApiRequester requester = new ApiRequester();
		requester.setCallback(this);
		requester.requestHttp(this, 0, 0, "/info", null, "info");
	}

	@Override
	public void onSuccess(int key, JSONObject response, Msg msg) {
		// Only code 200 is parsed; any other code shows the server's message and keeps the screen
		// open.
		if (msg.getCode() == 200) {
			Log.e("response", response.toString());
			TeacherModel model = JsonUtils.fromJson(response.toString(), TeacherModel.class);
			if (model != null) {
				showTeacher(model);
			} else {
				ToastUtils.showToast(this, "老师个人信息异常");
				finish();
			}
		} else {
			ToastUtils.showToast(this, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(this, "网络异常");
	}
	
	private String educationText(int value){
		// Codes outside 1 to 4, including 0, fall through to the no-data text.
		String text = "";
//		1大专 2本科 3研究生 4博士生
		switch (value) {
		case 1:
			text = "大专";
			break;
		case 2:
			text = "本科";
			break;
		case 3:
			text = "研究生";
			break;
		case 4:
			text = "博士生";
			break;
		default:
			text = "暂无";
			break;
		}
		return text;
	}
	
	private String subjectNames(ArrayList<SubjectModel> models){
		// Each name is followed by one space, so two subjects give "A B " with a trailing space. A
		// null or empty list gives the no-data text.
		String text = "";
		if (models != null && models.size() > 0) {
			for (SubjectModel model : models) {
				text += (model.getName() + " ");
			}
		} else {
			text = "暂无";
		}
		return text;
	}
}
