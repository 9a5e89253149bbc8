/*
 * Shows one experience entry passed under the "content" extra. Its start and end dates are
 * formatted as year and month and joined by a dash, and its description is shown below them. The
 * top-right button opens a choice dialog built from the func_fix_unfix_delete string array, and
 * ExperienceShowDialogCallback receives both this activity and those strings. deleteExperience
 * posts the entry's id to "/info/des/del" and hands the reply to ExperienceDeleteCallback.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.DateUtils;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.vo.DescriptionItemModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 展示经历，提供操作选项
 */
public class ExperienceShowActivity extends BaseActivity implements
		View.OnClickListener {
	DescriptionItemModel item = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initView() {
		setContentView(R.layout.experience_show_activity);
		findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.topbar_title_text).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.topbar_title_text)).setText(getResources().getString(R.string.title_experience_show));
		findViewById(R.id.function_button).setVisibility(View.VISIBLE);
		findViewById(R.id.function_button).setOnClickListener(this);
		((TextView) findViewById(R.id.function_button)).setText(getResources().getString(R.string.show_item_function_hint));
		if (getIntent().getExtras() != null) {
			Serializable temp = getIntent().getExtras().getSerializable("content");
			// instanceof is false for null, so a missing extra leaves item null.
			if (temp instanceof DescriptionItemModel) {
				item = (DescriptionItemModel) temp;
			}
		}
		// Without an entry, the date and description views keep their layout text.
		if (item != null) {
			((TextView) findViewById(R.id.s_time)).setText(DateUtils.format(
					DateUtils.parse(item.getStartTime()),
					"yyyy年MM月")
					+ "—"
					+ DateUtils.format(DateUtils.parse(item.getEndTime()),
							"yyyy年MM月"));
			((TextView) findViewById(R.id.description_input)).setText(item.getDescription());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.function_button:
			showOptions();
			break;
		}
	}

	private void showOptions() {
		String[] contents = getResources().getStringArray(
				R.array.func_fix_unfix_delete);
		DialogHelper.showChoiceDialog(this, null, contents,
				new ExperienceShowDialogCallback(this, contents));
	}

	/**
	 * item must be set, because its id is read at once; the request is sent with code 0.
	 */
	void deleteExperience(boolean fastDelete) {
		ApiRequester apiRequester = new ApiRequester();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", item.getId());
		apiRequester.setCallback(new ExperienceDeleteCallback(this));
		apiRequester.requestHttp(this, 0, 1, "/info/des/del",
				map, "del_des");
	}
}
