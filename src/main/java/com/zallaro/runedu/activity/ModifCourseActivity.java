/*
 * Edits an existing course. bindViews fills the form from a ScheduleDetails passed as the
 * "schedule" intent extra. The user then changes title, plan, style, unit price, trial choice and
 * class packs, and submit checks the input and posts it to /course/service/apply through
 * ApiRequester. The packages list is shared by the rows on screen and the request: each row's
 * watchers update one SchedulePackage, addPackage appends new ones, and submit serializes the list
 * with Gson as classPacks. The watcher, listener, dialog and callback helpers are all handed this
 * activity.
 */
package com.zallaro.runedu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ScheduleDetailsDialog;
import com.zallaro.runedu.vo.ScheduleDetails;
import com.zallaro.runedu.vo.SchedulePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改课程
 * 
 */
public class ModifCourseActivity extends TopBaseActivity implements
		View.OnClickListener {
	private RelativeLayout modeLayout;
	private RelativeLayout addPackageLayout;
	private TextView nameView;
	private TextView trialYesView;
	private TextView trialNoView;
	private TextView editTimeView;
	/**
	 * Created anew on every teach_time click and given the loaded schedule.
	 */
	ScheduleDetailsDialog timeDialog;
	private LinearLayout featureLayout;
	private EditText titleEdit;
	private EditText planEdit;
	EditText priceEdit;
	TextView priceHint;
	private TextView styleView;
	private Button submitButton;
	private TextView trialPriceView;
	/**
	 * Holds one inflated row per shown pack, added by addPackageViews and addPackage.
	 */
	LinearLayout packagesLayout;
	private LinearLayout trialPackLayout;
	/**
	 * Points to the same list object as schedule.classPacks when the schedule has packs, so
	 * additions and removals here change that list too. It stays null until bindViews or
	 * addPackage sets it.
	 */
	List<SchedulePackage> packages;
	/**
	 * Sent as provideTrial only for teach modes 1 and 2; mode 3 always sends "false".
	 */
	private boolean provideTrial;
	/**
	 * Read from the intent; submit uses its courseId, id, teachMode and location fields, so submit
	 * throws if it is null.
	 */
	private ScheduleDetails schedule;
	boolean enabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modif_course);
		initTitleBar();
		// findViews must run first, because bindViews writes into the views it finds; with the
		// order swapped, the null views would throw inside bindViews' catch and leave the form
		// empty with no message.
		findViews();
		bindViews();
	}

	// 用传入的课程信息填充界面
	private void bindViews() {
		// Any exception here, such as missing extras or a null classPacks, is caught and ignored.
		// The form is then left partly filled with no message.
		try {
			schedule = (ScheduleDetails) getIntent().getExtras()
					.get("schedule");
			if (schedule != null) {
				nameView.setText(schedule.name);
				// Teach mode 3 hides the mode row; submit also builds different parameters for
				// mode 3.
				if (schedule.teachMode == 3) {
					modeLayout.setVisibility(View.GONE);
				} else {
					modeLayout.setVisibility(View.VISIBLE);
				}
				// The chosen option gets shape_checkbox_ok as its left drawable and the other gets
				// shape_checkbox_cancel. setCompoundDrawables needs explicit bounds, hence the
				// setBounds calls.
				if (schedule.provideTrial) {
					provideTrial = true;
					Drawable drawableLeft = getResources().getDrawable(
							R.drawable.shape_checkbox_ok);
					drawableLeft.setBounds(0, 0, drawableLeft
							.getMinimumWidth(), drawableLeft
							.getMinimumHeight());
					trialYesView.setCompoundDrawables(drawableLeft, null, null,
							null);
					Drawable drawableLeft2 = getResources().getDrawable(
							R.drawable.shape_checkbox_cancel);
					drawableLeft2.setBounds(0, 0, drawableLeft
							.getMinimumWidth(), drawableLeft
							.getMinimumHeight());
					trialNoView.setCompoundDrawables(drawableLeft2, null, null,
							null);
				} else {
					provideTrial = false;
					Drawable drawableLeft = getResources().getDrawable(
							R.drawable.shape_checkbox_ok);
					drawableLeft.setBounds(0, 0, drawableLeft
							.getMinimumWidth(), drawableLeft
							.getMinimumHeight());
					trialNoView.setCompoundDrawables(drawableLeft, null, null,
							null);
					Drawable drawableLeft2 = getResources().getDrawable(
							R.drawable.shape_checkbox_cancel);
					drawableLeft2.setBounds(0, 0, drawableLeft
							.getMinimumWidth(), drawableLeft
							.getMinimumHeight());
					trialYesView.setCompoundDrawables(drawableLeft2, null,
							null, null);
				}
				if (schedule.title != null) {
					titleEdit.setText(schedule.title);
				}
				if (schedule.teachPlan != null) {
					planEdit.setText(schedule.teachPlan);

				}
				if (schedule.teachStyle != null) {
					styleView.setText(schedule.teachStyle);
				}
				if (schedule.classPrice != null) {
					priceEdit.setText(schedule.classPrice + "");
				}
				// A null classPacks throws here. The catch then ends binding, so the trial price
				// text below is never set.
				if (schedule.classPacks.size() > 0) {
					packages = schedule.classPacks;
					addPackageViews(packages);
				}
				if (schedule.trialPrice != null) {
					// Builds the trial offer text from trialPrice; the line is left as it is when
					// trialPrice is null.
					trialPriceView.setText("提供" + schedule.trialPrice + "元试听课");
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Adds one row for each non-trial pack. Trial packs stay in the list but get no row.
	 */
	private void addPackageViews(List<SchedulePackage> packages) {
		for (int i = 0; i < packages.size(); i++) {
			if (!packages.get(i).trial) {
				final View packageLayout = getLayoutInflater().inflate(
						R.layout.schedule_details_package_item, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// Applies 12dp side margins and a 15dp top margin, converted to pixels with
				// dpToPx.
				params.setMargins(dpToPx(getApplicationContext(), 12), dpToPx(
						getApplicationContext(), 15), dpToPx(
						getApplicationContext(), 12), 0);
				packageLayout.setLayoutParams(params);

				final SchedulePackage schedulePackage = packages.get(i);
				final TextView remove = (TextView) packageLayout
						.findViewById(R.id.remove_course);
				final TextView text = (TextView) packageLayout
						.findViewById(R.id.courseNumber);
				final EditText classCountEdit = (EditText) packageLayout
						.findViewById(R.id.total);
				final EditText discountPrice = (EditText) packageLayout
						.findViewById(R.id.offer2);

				classCountEdit.setText(packages.get(i).classNum + "");
				discountPrice.setText(packages.get(i).prepayAmountPrice + "");
				// i is the list index and counts trial packs too. Only the pack at index 0 hides
				// its remove control, so if that first pack is a trial, every shown row keeps
				// remove visible.
				if (i == 0) {
					remove.setVisibility(View.GONE);
				} else {
					remove.setVisibility(View.VISIBLE);
				}
				// Rows for existing packs use ModifCourseNumWatcher, while rows from addPackage
				// use ModifCourseTotalWatcher; both write into the row's own SchedulePackage.
				classCountEdit.addTextChangedListener(new ModifCourseNumWatcher(
						this, schedulePackage, discountPrice));
				discountPrice.addTextChangedListener(new ModifCoursePriceWatcher(
						this, discountPrice, schedulePackage));
				text.setText("课时包");
				// Unlike the listener in addPackage, this one is also given the packages list.
				remove.setOnClickListener(new ModifCourseListRemoveListener(
						this, remove, packages, schedulePackage));
				packagesLayout.addView(packageLayout);
			}
		}
	}

	private void findViews() {
		priceHint = (TextView) findViewById(R.id.priceHint);
		editTimeView = (TextView) findViewById(R.id.teach_time);
		trialYesView = (TextView) findViewById(R.id.yes);
		trialNoView = (TextView) findViewById(R.id.no);
		featureLayout = (LinearLayout) findViewById(R.id.feature);
		nameView = (TextView) findViewById(R.id.name);
		styleView = (TextView) findViewById(R.id.teach_feature);
		titleEdit = (EditText) findViewById(R.id.suggessCourse);
		planEdit = (EditText) findViewById(R.id.details);
		priceEdit = (EditText) findViewById(R.id.price);
		trialPriceView = (TextView) findViewById(R.id.trial);

		editTimeView.setOnClickListener(this);
		featureLayout.setOnClickListener(this);
		trialYesView.setOnClickListener(this);
		trialNoView.setOnClickListener(this);
		// 课时包的
		packagesLayout = (LinearLayout) findViewById(R.id.packages_layout);
		modeLayout = (RelativeLayout) findViewById(R.id.teach_mode);
		packagesLayout.setOnClickListener(this);
		trialPackLayout = (LinearLayout) findViewById(R.id.trial_pack_layout);
		// The trial pack row is always hidden; trial packs have no editable row on this screen.
		trialPackLayout.setVisibility(View.GONE);
		addPackageLayout = (RelativeLayout) findViewById(R.id.course_add_layout);
		addPackageLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.mydetails);
		submitButton.setOnClickListener(this);
		// Each watcher receives this activity rather than a single field.
		titleEdit.addTextChangedListener(new TitleWatcher(this));
		planEdit.addTextChangedListener(new TeachPlanWatcher(this));
		styleView.addTextChangedListener(new FeatureWatcher2(this));
		priceEdit.addTextChangedListener(new PriceWatcher(this));
	}

	private void initTitleBar() {
		showBackButton();
		setTitleText("修改课程");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teach_time:
			timeDialog = new ScheduleDetailsDialog(this,
					new ModifCourseDialogCancelListener(this), schedule);
			timeDialog.show();
			break;
		case R.id.yes:
			provideTrial = true;
			// The price hint is made visible on a trial choice or a pack add, and nothing in this
			// class hides it again.
			if (priceHint.getVisibility() == View.GONE) {
				priceHint.setVisibility(View.VISIBLE);
			}
			Drawable drawableLeft = getResources().getDrawable(
					R.drawable.shape_checkbox_ok);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
					drawableLeft.getMinimumHeight());
			trialYesView.setCompoundDrawables(drawableLeft, null, null, null);
			Drawable drawableLeft2 = getResources().getDrawable(
					R.drawable.shape_checkbox_cancel);
			drawableLeft2.setBounds(0, 0, drawableLeft.getMinimumWidth(),
					drawableLeft.getMinimumHeight());
			trialNoView.setCompoundDrawables(drawableLeft2, null, null, null);
			break;
		case R.id.no:
			provideTrial = false;
			if (priceHint.getVisibility() == View.GONE) {
				priceHint.setVisibility(View.VISIBLE);
			}
			Drawable drawableLeft3 = getResources().getDrawable(
					R.drawable.shape_checkbox_ok);
			drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(),
					drawableLeft3.getMinimumHeight());
			trialNoView.setCompoundDrawables(drawableLeft3, null, null, null);
			Drawable drawableLeft4 = getResources().getDrawable(
					R.drawable.shape_checkbox_cancel);
			drawableLeft4.setBounds(0, 0, drawableLeft3.getMinimumWidth(),
					drawableLeft3.getMinimumHeight());
			trialYesView.setCompoundDrawables(drawableLeft4, null, null, null);
			break;
		case R.id.feature:
			// The current style text is passed as feature_text only when it is not empty. The
			// reply arrives in onActivityResult under request code 1.
			Intent intent = new Intent(this, WriteFeatureActivity.class);
			if (!TextUtils.isEmpty(styleView.getText().toString())) {
				intent.putExtra("feature_text", styleView.getText().toString());
			}
			startActivityForResult(intent, 1);
			 break;

		case R.id.course_add_layout:
			if (priceHint.getVisibility() == View.GONE) {
				priceHint.setVisibility(View.VISIBLE);
			}
			// 添加课程包
			addPackage();
			break;
		case R.id.mydetails:
			submit();
			break;
		default:
			break;
		}

	}

	/**
	 * Limits a price string to two decimal places, rewriting the EditText when it trims. Example:
	 * "12.345" has its dot at index 2, and 6 - 1 - 2 = 3 is above 2, so t becomes substring(0, 5),
	 * which is "12.34".
	 */
	public String formatPriceInput(String input, EditText editText) {
		String t = input;
		// 强制设置输入框最多只能输入两位的小数
		if (t.contains(".")) {
			if (t.length() - 1 - t.indexOf(".") > 2) {
				t = t.substring(0,
						t.indexOf(".") + 3);
				editText.setText(t);
				editText.setSelection(t.length());
			}
		}
		// A lone "." becomes "0." with the cursor placed after the dot at index 2.
		if (t.trim().equals(".")) {
			t = "0" + t;
			editText.setText(t);
			editText.setSelection(2);
		}
		// 以0开头且第二位不是小数点时只保留0
		if (t.startsWith("0")
				&& t.trim().length() > 1) {
			// Example: for "05" the field is reset to "0" with the cursor at 1; "0.5" is kept
			// because its second character is the dot.
			if (!t.substring(1, 2).equals(".")) {
				editText.setText(t.subSequence(0, 1));
				editText.setSelection(1);
			}
		}
		return t;
	}

	/**
	 * Whether the list holds a trial pack, found again on each add.
	 */
	private boolean trialPackageAdded = false;

	// 课时包的增加
	private void addPackage() {
		// The cap is counted over non-trial packs. With a trial pack in the list, the add is
		// refused once size exceeds 4. Without one, it is refused once size exceeds 3. Either way
		// at most four non-trial packs can exist.
		if (packages != null) {
			if (packages.size() > 0) {
				trialPackageAdded = false;
				for (int i = 0; i < packages.size(); i++) {
					if (packages.get(i).trial) {
						trialPackageAdded = true;
						break;
					}
				}
				if (packages != null && trialPackageAdded
						&& packages.size() > 4) {
					DialogHelper.showAlertDialog(this, "最多有4个课时包", null);
					return;
				}
				if (packages != null && !trialPackageAdded
						&& packages.size() > 3) {
					DialogHelper.showAlertDialog(this, "最多有4个课时包", null);
					return;
				}
			}
		} else {
			// No list yet: a new one is created. schedule.classPacks is not updated to point at
			// it.
			packages = new ArrayList<SchedulePackage>();
		}

		final View packageLayout = getLayoutInflater().inflate(
				R.layout.schedule_details_package_item, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(dpToPx(getApplicationContext(), 12), dpToPx(
				getApplicationContext(), 15), dpToPx(getApplicationContext(),
				12), 0);
		packageLayout.setLayoutParams(params);
		// The new pack starts with nothing filled in. submit rejects a zero classNum or an empty
		// prepayAmountPrice, so the row must be filled before submitting.
		final SchedulePackage schedulePackage = new SchedulePackage();
		final TextView remove = (TextView) packageLayout.findViewById(R.id.remove_course);
		final TextView text = (TextView) packageLayout.findViewById(R.id.courseNumber);
		final EditText classCountEdit = (EditText) packageLayout.findViewById(R.id.total);
		final EditText discountPrice = (EditText) packageLayout.findViewById(R.id.offer2);

		classCountEdit.addTextChangedListener(new ModifCourseTotalWatcher(this,
				schedulePackage, discountPrice));
		discountPrice.addTextChangedListener(new ModifCoursePriceWatcher(this,
				discountPrice, schedulePackage));
		text.setText("课时包");
		// The very first pack hides its remove control, matching the index-0 rule in
		// addPackageViews.
		if (packages.size() == 0) {
			remove.setVisibility(View.GONE);
		} else {
			remove.setVisibility(View.VISIBLE);
		}
		remove.setOnClickListener(new ModifCourseRemoveListener(this, remove,schedulePackage));
		// The pack is added to the list in the same order as its row, so list order matches row
		// order.
		packages.add(schedulePackage);
		packagesLayout.addView(packageLayout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode only, so any request that returns RESULT_OK with a CONTENT
		// extra sets the style text. Only request code 1 is started here.
		switch (resultCode) {
		// A null data throws inside the try and is ignored.
		case RESULT_OK:
			try {
				if (data.getStringExtra("CONTENT") != null) {
					styleView.setText(data.getStringExtra("CONTENT"));
				}
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	// 提交信息
	private void submit() {
		// 提交课程的信息
		if (TextUtils.isEmpty(planEdit.getText().toString())) {
			DialogHelper.showAlertDialog(this, "请填写上课时间", null);
		} else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
			DialogHelper.showAlertDialog(this, "请填写课时价格", null);
		} else if (".".equals(priceEdit.getText().toString()) || Double.parseDouble(priceEdit.getText().toString()) == 0) {
			DialogHelper.showAlertDialog(this, "请输入正确的单价", null);
		} else if (Double.parseDouble(priceEdit.getText().toString()) > 5000) {
			DialogHelper.showAlertDialog(this, "单价不能超过5000", null);
		} else {
			// Every pack is checked; the trial pack is removed after the loop, since removing it
			// inside the for-each would make the iterator throw ConcurrentModificationException.
			if (packages != null) {
				SchedulePackage trialPack = null;
				for (SchedulePackage schedulePack : packages) {
					if (schedulePack.classNum == 0) {
						DialogHelper.showAlertDialog(this, "请填写课时包上课次数", null);
						return;
					} else if (schedulePack.prepayAmountPrice == null
							|| schedulePack.prepayAmountPrice.isEmpty()) {
						DialogHelper.showAlertDialog(this, "请填写优惠总价", null);
						return;
					} else {
						if (schedulePack.trial) {
							trialPack = schedulePack;
						}
					}
				}
				// Only the last trial pack found is removed. When there is none, remove(null)
				// leaves the list unchanged. The removal also changes schedule.classPacks when
				// both share the list.
				packages.remove(trialPack);
			} else {
				DialogHelper.showAlertDialog(this, "课时包还未添加", null);
				return;
			}
			ApiRequester requester = new ApiRequester();
			Map<String, String> params = new HashMap<String, String>();
			// courseId and csid come from the schedule passed in, not from the form.
			params.put("courseId", schedule.courseId + "");
			params.put("csid", schedule.id + "");
			if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
				params.put("title", titleEdit.getText().toString());
			}
			params.put("classPrice", priceEdit.getText().toString());
			// Modes 1 and 2 send location and the trial flag. Mode 3 sends teachAreaName as
			// teachPlace and always sends provideTrial as false. Any other mode sends none of
			// these keys.
			if (schedule.teachMode == 1) {
				params.put("teachMode", "1");
				params.put("teachArea", schedule.teachArea);
				params.put("teachPlace", schedule.teachPlace);
				// lat and lon are concatenated with "" to make strings.
				params.put("lat", schedule.lat + "");
				params.put("lon", schedule.lon + "");
				if (provideTrial) {
					params.put("provideTrial", "true");
				} else {
					params.put("provideTrial", "false");
				}
			} else if (schedule.teachMode == 2) {
				params.put("teachMode", "2");
				params.put("teachArea", schedule.teachArea + "");
				params.put("teachPlace", schedule.teachPlace);
				params.put("lat", schedule.lat + "");
				params.put("lon", schedule.lon + "");
				if (provideTrial) {
					params.put("provideTrial", "true");
				} else {
					params.put("provideTrial", "false");
				}
			} else if (schedule.teachMode == 3) {
				params.put("teachMode", "3");
				params.put("teachArea", schedule.teachArea + "");
				params.put("teachPlace", schedule.teachAreaName);
				params.put("provideTrial", "false");
			}
			params.put("teachPlan", planEdit.getText().toString());
			if (!TextUtils.isEmpty(styleView.getText().toString())) {
				params.put("teachStyle", styleView.getText().toString());
			}
			Gson gson = new Gson();
			// Serialized after the trial pack was removed, so classPacks holds only the packs
			// still in the list.
			String json = gson.toJson(packages);
			params.put("classPacks", json);
			// The server reply is handled by ModifCourseSubmitCallback.
			requester.setCallback(new ModifCourseSubmitCallback(this));
			requester.requestHttp(this, 1, 1,
					"/course/service/apply", params, "/course/service/apply");
		}

	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 15dp at density 1.5
	 * gives 22.5 + 0.5 = 23.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

}
