/*
 * Adds or edits one experience entry of type 1. The entry arrives as a DescriptionItemModel under
 * the "content" extra, or a blank one is made. An empty id means a new entry and picks the add
 * title and the add request, while a set id picks the edit ones. Saving validates the two dates
 * and the description, copies them into the entry and posts to "/info/des/add" or
 * "/info/des/edit", with ExperienceEditCallback receiving the reply. updateExperienceList then
 * patches the cached profile under "com.key.personInfo" and closes the screen.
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
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.ViewDateEdit;
import com.zallaro.runedu.vo.DescriptionItemModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExperienceEditActivity extends TopBaseActivity implements
		View.OnClickListener {
	ViewDateEdit startDate, endDate;
	EditText descriptionInput;

	/**
	 * Holds the entry being edited; bindViews makes sure it is not null.
	 */
	DescriptionItemModel item = null;

	ApiCallback callback = new ExperienceEditCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_edit_activity);
		bindViews();
	}

	private void bindViews() {
		showBackButton();
		startDate = (ViewDateEdit) findViewById(R.id.start_date);
		endDate = (ViewDateEdit) findViewById(R.id.end_date);
		descriptionInput = (EditText) findViewById(R.id.description_input);
		startDate.setDateValue("开始时间", "", "yyyy年MM月");
		findViewById(R.id.save_button).setOnClickListener(this);
		if (getIntent().getExtras() != null) {
			Serializable temp = getIntent().getExtras().getSerializable(
					"content");
			if (temp != null && temp instanceof DescriptionItemModel) {
				item = (DescriptionItemModel) temp;
			}
		}
		// A blank entry keeps the later getId calls off null, and its empty id marks the add case.
		if (item == null)
			item = new DescriptionItemModel();
		setTitleRes(TextUtils.isEmpty(item.getId()) ? R.string.title_experience_add
				: R.string.title_experience_edit);
		startDate.setDateValue(
				getResources().getString(R.string.hint_start_date),
				item.getStartTime(), "yyyy年MM月");
		endDate.setDateValue(getResources().getString(R.string.hint_end_date),
				item.getEndTime(), "yyyy年MM月");
		// Appending an empty string keeps a null description out of the field.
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
		// The checks run in order and stop at the first failure, so only one warning toast shows.
		if (TextUtils.isEmpty(startDate.getDate())) {
			ToastUtils.showToast(this,
					getResources().getString(R.string.warn_start_empty));
			return false;
		} else if (TextUtils.isEmpty(endDate.getDate())) {
			ToastUtils.showToast(this,
					getResources().getString(R.string.warn_end_empty));
			return false;
		} else if (DateUtils.diffMillis(startDate.getDate(), endDate.getDate(),
				"yyyy-MM-dd HH:mm:ss") < 0) {
			// Reached when DateUtils.diffMillis, given the start and end strings with the pattern
			// yyyy-MM-dd HH:mm:ss, returns a negative value.
			ToastUtils.showToast(this,
					getResources().getString(R.string.warn_end_after_start));
			return false;
		} else if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
			ToastUtils.showToast(this,
					getResources().getString(R.string.warn_description_empty));
			return false;
		} else if (descriptionInput.getText().toString().length() > 200) {
			// A description of 201 or more characters is refused; exactly 200 is allowed.
			ToastUtils
					.showToast(
							this,
							getResources().getString(
									R.string.warn_description_limit200));
			return false;
		}
		return true;
	}

	private void saveEdit() {
		if (validateInput()) {
			item.setStartTime(startDate.getDate());
			item.setEndTime(endDate.getDate());
			item.setDescription(descriptionInput.getText().toString());
			// Type 1 marks the entry as an experience; the finding screen uses 2.
			item.setType(1);
			submitExperience();
		}
	}

	private void submitExperience() {
		if (validateInput()) {
			ApiRequester apiRequester = new ApiRequester();
			Map<String, String> map = new HashMap<String, String>();
			map.put("des", descriptionInput.getText().toString());
			map.put("startTime", startDate.getDate());
			map.put("endTime", endDate.getDate());
			// Every request sends order number 1.
			map.put("orderNum", "1");
			apiRequester.setCallback(callback);
			// The second requestHttp argument is 0 for an add and 1 for an edit, and only adds
			// send a type.
			if (TextUtils.isEmpty(item.getId())) {
				map.put("type", "1");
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
	 * 更新本地缓存的经历
	 */
	void updateExperienceList(int newId) {
		TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
				"com.key.personInfo"), TeacherModel.class);
		// Without a cached profile there is no list to update; the screen closes as after a save.
		if (pModel == null) {
			finish();
			return;
		}
		// A negative newId means an edit. The cached entry with the same id is swapped for this
		// one at the same index, so the list order is kept. If no id matches, the list is left as
		// it is. This branch needs item to carry an id.
		if (newId < 0) {
			for (int i = 0; i < pModel.getTeacherDes().getExperience().size(); i++) {
				if (item.getId().equals(
						pModel.getTeacherDes().getExperience().get(i).getId())) {
					pModel.getTeacherDes().getExperience().remove(i);
					pModel.getTeacherDes().getExperience().add(i, item);
					break;
				}
			}
		} else {
			// For an add, the new id is stored as text and the entry goes first; for example,
			// newId 57 gives id "57" at index 0.
			item.setId(newId + "");
			pModel.getTeacherDes().getExperience().add(0, item);
		}
		// The whole profile is written back under the same key, so other screens that read it see
		// the change.
		PreferenceUtils.put(this, "com.key.personInfo", JsonUtils.toJson(pModel));
		finish();
	}
}
