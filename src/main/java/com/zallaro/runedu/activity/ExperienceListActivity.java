/*
 * Lists the experience entries kept in the profile cached under "com.key.personInfo". The list
 * loads on creation and again on every onRestart, so returning from the edit or show screens picks
 * up what they wrote to the cache. The add buttons open ExperienceEditActivity with no extra. A
 * tapped view whose tag is a DescriptionItemModel opens ExperienceShowActivity with that entry
 * under "content".
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.DescriptionItemModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 经历列表
 */
public class ExperienceListActivity extends BaseActivity implements
		View.OnClickListener {
	List<DescriptionItemModel> experienceList;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		loadExperiences();
	}

	@Override
	protected void onRestart() {
		loadExperiences();
		super.onRestart();
	}

	private void initView() {
		setContentView(R.layout.experience_list_activity);
		findViewById(R.id.add_experience_button1).setOnClickListener(this);
		findViewById(R.id.add_experience_button2).setOnClickListener(this);
		findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.topbar_title_text).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.topbar_title_text)).setText(getResources().getString(R.string.title_experiences));

		adapter = new ExperienceListAdapter(this);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
	}

	private void loadExperiences() {
		TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
				"com.key.personInfo"), TeacherModel.class);
		// After this the field is not null, so the size checks below and in onClick always have a
		// list.
		if (experienceList == null)
			experienceList = new ArrayList<DescriptionItemModel>();
		else
			experienceList.clear();
		// With a profile, the field points at the profile's own experience list; without one, it
		// stays the empty list.
		if (pModel != null)
			experienceList = pModel.getTeacherDes().getExperience();
		// An empty list shows the hint layout and hides the footer; a non-empty list does the
		// reverse.
		findViewById(R.id.hint_layout).setVisibility(
				experienceList.size() != 0 ? View.GONE : View.VISIBLE);
		findViewById(R.id.footer_layout).setVisibility(
				experienceList.size() != 0 ? View.VISIBLE : View.GONE);

		// The adapter is notified only when there are entries to show.
		if (experienceList.size() != 0)
			notifyAdapter();
	}

	private void notifyAdapter() {
		synchronized (adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_experience_button1:
		case R.id.add_experience_button2:
			// At 10 or more entries the limit warning shows and no edit screen opens.
			if (experienceList.size() >= 10) {
				ToastUtils.showToast(
						this,
						getResources()
								.getString(
										R.string.warn_description_add_limit10));
				break;
			}
			startActivity(new Intent(this, ExperienceEditActivity.class));
			break;
		case R.id.back_button:
			finish();
			break;
		default:
			// Any other clicked view counts as an entry only when its tag holds a
			// DescriptionItemModel.
			if (v.getTag() != null && v.getTag() instanceof DescriptionItemModel) {
				DescriptionItemModel item = (DescriptionItemModel) v.getTag();
				Intent intent = new Intent(this, ExperienceShowActivity.class);
				intent.putExtra("content", item);
				startActivity(intent);
			}
		}
	}
}
