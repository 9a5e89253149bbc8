/*
 * Shows a teacher's profile preview. It first fills the header, album and two description lists
 * from the profile cached in preferences. It then requests "/info" and page 1 of the course list,
 * and their callbacks receive this activity. The three adapters are kept as fields so those
 * callbacks and the click handler can reach them. Each list starts short, and the three empty rows
 * act as show-all buttons by raising their adapter's visible count.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.CircleImageView;
import com.zallaro.runedu.view.ViewPagerShowImgWithPoint;
import com.zallaro.runedu.vo.ScheduleDetails;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预览个人主页: the cached profile with its album, the first two courses, experiences and
 * achievements; each "查看全部" row shows the rest of its list.
 */
public class ShowPersonalProfileActivity extends TopBaseActivity implements View.OnClickListener {

	ArrayList<ScheduleDetails> schedules;
	ScheduleDetailsAdapter scheduleAdapter;
	DescriptionRangeAdapter experienceAdapter;
	DescriptionStartAdapter achievementAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_personal_profile);
		showBackButton();
		setTitleRes(R.string.lbl_show_profile);
		// The adapters must exist before loadProfile runs, because it calls setItems on two of
		// them.
		scheduleAdapter = new ScheduleDetailsAdapter(this, this);
		experienceAdapter = new DescriptionRangeAdapter(this, this);
		achievementAdapter = new DescriptionStartAdapter(this, this);
		((ListView) findViewById(R.id.schedule_list)).setAdapter(scheduleAdapter);
		((ListView) findViewById(R.id.experience_list)).setAdapter(experienceAdapter);
		((ListView) findViewById(R.id.achievement_list)).setAdapter(achievementAdapter);
		findViewById(R.id.profile_empty).setOnClickListener(this);
		findViewById(R.id.profile_teach_range_empty).setOnClickListener(this);
		findViewById(R.id.profile_teach_start_empty).setOnClickListener(this);
		// Cached data is shown at once, before either network request below is sent.
		loadProfile();

		ApiRequester profileRequester = new ApiRequester();
		profileRequester.setCallback(new PersonalInfoSaveCallback(this));
		profileRequester.requestHttp(this, 0, 0, "/info", null, "personal_info");

		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", "1");
		params.put("pageSize", "15");
		// Asks for the first 15 courses; ScheduleListCallback handles the reply.
		new ApiRequester().request(this, 0, 0, 1, "/course/service/list", 1, params, "profile_schedules", false,
				new ScheduleListCallback(this));
	}

	final void loadProfile() {
		// A null result from JsonUtils returns early and leaves every view at its layout default.
		TeacherModel teacher = JsonUtils.fromJson(PreferenceUtils.getString(this, "com.key.personInfo"), TeacherModel.class);
		if (teacher == null) {
			return;
		}
		loadImage(teacher.getProfileImg(), (CircleImageView) findViewById(R.id.avatar_img),
				R.drawable.default_avatar_profile, R.drawable.default_avatar_profile);
		((TextView) findViewById(R.id.name)).setText(teacher.getNickName());
		((TextView) findViewById(R.id.sign)).setText(teacher.getSign());
		((ViewPagerShowImgWithPoint) findViewById(R.id.profile_pictures)).setPictures(teacher.getPics());
		// Only the first two experiences and achievements show until the matching row is tapped.
		experienceAdapter.setItems(teacher.getTeacherDes().getExperience(), 2);
		achievementAdapter.setItems(teacher.getTeacherDes().getAchievement(), 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_empty:
			// Integer.MAX_VALUE lifts the limit, so the whole list shows.
			scheduleAdapter.setVisibleCount(Integer.MAX_VALUE);
			break;
		case R.id.profile_teach_range_empty:
			experienceAdapter.setVisibleCount(Integer.MAX_VALUE);
			break;
		case R.id.profile_teach_start_empty:
			achievementAdapter.setVisibleCount(Integer.MAX_VALUE);
			break;
		default:
			break;
		}
	}
}
