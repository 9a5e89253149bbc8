/*
 * Adds or edits one finding entry of type 2, which has only a start date and a description. The
 * entry comes from the "content" extra or is made blank. An empty id picks the add title and
 * "/info/des/add", while a set id picks the edit title and "/info/des/edit". Replies go to
 * FindingEditCallback, and updateAchievementList writes the result into the achievement list of
 * the profile cached under "com.key.personInfo", then closes the screen.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.ViewDateEdit;
import com.zallaro.runedu.vo.DescriptionItemModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FindingEditActivity extends TopBaseActivity implements
		View.OnClickListener {
	ViewDateEdit startDate;
	EditText descriptionInput;

	DescriptionItemModel item = null;

	ApiCallback callback = new FindingEditCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finding_edit_activity);
		bindViews();
	}

	private void bindViews() {
		showBackButton();
		startDate = (ViewDateEdit) findViewById(R.id.start_date);
		descriptionInput = (EditText) findViewById(R.id.description_input);
		startDate.setDateValue("开始时间", "", "yyyy年MM月");
		findViewById(R.id.save_button).setOnClickListener(this);
		if (getIntent().getExtras() != null) {
			Serializable temp = getIntent().getExtras().getSerializable("content");
			if (temp != null && temp instanceof DescriptionItemModel) {
				item = (DescriptionItemModel) temp;
			}
		}
		// A blank entry makes the empty-id checks below choose the add path.
		if (item == null)
			item = new DescriptionItemModel();
		setTitleRes(TextUtils.isEmpty(item.getId()) ? R.string.title_finding_add
				: R.string.title_finding_edit);
		startDate.setDateValue(
				getResources().getString(R.string.hint_start_date),
				item.getStartTime(), "yyyy年MM月");
		// A null description is replaced by an empty string before it is appended.
		descriptionInput
				.append(item.getDescription() != null ? item.getDescription()
						: "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			saveEdit();
			break;
		default:
			break;
		}
	}

	private boolean validateInput() {
		// The checks stop at the first failure: start date, then an empty description, then
		// length.
		if (TextUtils.isEmpty(startDate.getDate())) {
			ToastUtils.showToast(this,
					getResources().getString(R.string.warn_start_empty));
			return false;
		} else if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
			ToastUtils.showToast(this,
					getResources().getString(R.string.warn_finding_empty));
			return false;
		} else if (descriptionInput.getText().toString().length() > 500) {
			// Up to 500 characters pass and 501 or more are refused, a higher limit than the 200
			// for experiences.
			ToastUtils
					.showToast(
							this,
							getResources().getString(
									R.string.warn_finding_too_long));
			return false;
		}
		return true;
	}

	private void saveEdit() {
		if (validateInput()) {
			item.setStartTime(startDate.getDate());
			item.setDescription(descriptionInput.getText().toString());
			// Type 2 marks the entry as a finding.
			item.setType(2);
			submitFinding();
		}
	}

	private void submitFinding() {
		if (validateInput()) {
			ApiRequester apiRequester = new ApiRequester();
			Map<String, String> map = new HashMap<String, String>();
			map.put("des", descriptionInput.getText().toString());
			map.put("startTime", startDate.getDate());
			// Every request sends order number 1.
			map.put("orderNum", "1");
			apiRequester.setCallback(callback);
			// Only adds send a type and edits send the id; the second requestHttp argument is 0
			// for an add and 1 for an edit.
			if (TextUtils.isEmpty(item.getId())) {
				map.put("type", "2");
				apiRequester.requestHttp(this, 0, 1,
						"/info/des/add", map, "add_des");
			} else {
				map.put("id", item.getId());
				apiRequester.requestHttp(this, 1, 1,
						"/info/des/edit", map,
						"edit_des");
			}
		}
	}

	/**
	 * 更新本地缓存的成就
	 */
	void updateAchievementList(int newId) {
		TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
				"com.key.personInfo"), TeacherModel.class);
		// Without a cached profile there is no list to update; the screen closes as after a save.
		if (pModel == null) {
			finish();
			return;
		}
		// A negative newId means an edit. The cached entry with the matching id is replaced at the
		// same index, so the order is kept, and with no match nothing changes. item must already
		// hold an id here.
		if (newId < 0) {
			for (int i = 0; i < pModel.getTeacherDes().getAchievement().size(); i++) {
				if (item.getId().equals(
						pModel.getTeacherDes().getAchievement().get(i).getId())) {
					pModel.getTeacherDes().getAchievement().remove(i);
					pModel.getTeacherDes().getAchievement().add(i, item);
					break;
				}
			}
		} else {
			// An add takes the new id as text and goes to the front; for example, newId 12 gives
			// id "12" at index 0.
			item.setId(newId + "");
			pModel.getTeacherDes().getAchievement().add(0, item);
		}
		// The whole profile is written back under the same key, so the list screens see the change
		// when they reload.
		PreferenceUtils.put(this, "com.key.personInfo", JsonUtils.toJson(pModel));
		finish();
	}
}
