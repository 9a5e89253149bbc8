/*
 * Collects the subject, course level, teaching mode and location for a new course, then hands them
 * to AddCourseInfoActivity. onCreate sends a logged-out user to LoginActivity; otherwise findViews
 * wires the views, bindViews prefills the location from saved preferences or the teacher's first
 * group, and loadInitialData starts the area and subject requests. Clicks either open a picker
 * over a dimmed window or trigger a fresh load, and the mode field (1, 2 or 3) decides which rows
 * show, what submit checks and which extras it sends. onDestroy unregisters from EventBus and
 * blanks the saved course draft keys.
 */
package com.zallaro.runedu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.AreaSelectDialog;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.view.pickerview.LinkedPickerPopup;
import com.zallaro.runedu.view.pickerview.SinglePickerPopup;
import com.zallaro.runedu.vo.AddCourseInfo;
import com.zallaro.runedu.vo.AddCourseLevelInfo;
import com.zallaro.runedu.vo.AreaInfo;
import com.zallaro.runedu.vo.GroupModel;
import com.zallaro.runedu.vo.ScheduleDetailsTemplate;
import com.zallaro.runedu.vo.TeacherModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 新增课程activity
 *
 */
public class AddCourseActivity extends TopBaseActivity implements View.OnClickListener {

	private Button submitButton;
	TextView subjectText;
	TextView courseTypeText;
	TextView tradeAreaText;
	TextView districtText;
	private TextView modeOneText;
	private TextView modeTwoText;
	private TextView modeThreeText;
	LinearLayout detailLayout;
	private LinearLayout groupLayout;
	private RelativeLayout streetLayout;
	private RelativeLayout subjectLayout;
	private RelativeLayout levelLayout;
	private RelativeLayout districtLayout;
	private TextView mapStatusText;
	private RelativeLayout mapLayout;
	EditText addressEdit;
	/**
	 * Teaching mode chosen by the three tabs. It starts at 1, matching mode 1's layout, and
	 * decides both validation and extras in submit.
	 */
	private int mode = 1;
	private View separatorView;
	private String longitude;
	private String latitude;
	/**
	 * Trade-area id. It comes from the saved "shangquan" preference or from the first group's
	 * street id, and is sent as "shangquan" in modes 1 and 2.
	 */
	String areaId;
	/**
	 * Sent as "shangquan" in mode 3 in place of areaId; submit reads it but this class never
	 * assigns it.
	 */
	String districtId;//区域id
	/**
	 * Names joined with "、" by getAreaIds and sent as "adress" in mode 3.
	 */
	String areaNames;//多区域名称
	TextView infoText1;
	TextView infoText2;
	TextView infoText3;
	private boolean belongGroup;
	private ArrayList<GroupModel> groups = null;
	TeacherModel teacher;
	/**
	 * Only read here; submit refuses to continue while it is null.
	 */
	ScheduleDetailsTemplate scheduleTemplate;
	private int courseLevel;
	ArrayList<AddCourseInfo> courseInfos = null;
	ArrayList<AreaInfo> areaList;
	int scheduleIndex;
	private AreaSelectDialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_course);
		// Registration happens before the login check, so it also occurs on the path that finishes
		// at once; onDestroy unregisters in both cases.
		EventBus.getDefault().register(this);
		if (MyApp.getInstance().isLoggedIn()) {//登陆
			showBackButton();
			setTitleRes(R.string.title_add_course);
			// findViews must run before bindViews, because bindViews writes straight into the
			// views it looks up.
			findViews();
			bindViews();
			loadInitialData();
		} else {
			// findViews, bindViews and loadInitialData are skipped on this path, and the screen
			// closes, so it is opened afresh after logging in.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	private void bindViews() {
		// The teacher profile is stored as JSON. If parsing fails, belongGroup stays false, so
		// every group fallback below is skipped.
		String personInfo = PreferenceUtils.getString(this, "com.key.personInfo");
		try {
			teacher = JsonUtils.fromJson(personInfo,
					TeacherModel.class);
			belongGroup = teacher.isBelongGroup();
			if (belongGroup)
				groups = teacher.getGroup();
		} catch (Exception e) {
			ToastUtils.showToast(this, "数据异常,解析错误");
		}

		// A saved trade-area name takes precedence; the teacher's first group is only the
		// fallback. The same precedence applies to the address and coordinates below.
		if (!"".equals(PreferenceUtils.getString(this, "shangquanName"))) {
			tradeAreaText.setText(PreferenceUtils.getString(this,
					"shangquanName"));
			areaId=PreferenceUtils.getString(this,"shangquan");
		} else if (belongGroup) {
			if (groups.get(0).getArea() != null) {
				areaId = groups.get(0).getArea().getStreet().getId()+"";
				Logger.logWarn("-arearID-" + areaId);
				tradeAreaText.setText(groups.get(0).getArea().getDistrict()
						.getName()
						+ " "
						+ groups.get(0).getArea().getStreet().getName());
			}
		}

		if (!"".equals(PreferenceUtils.getString(this, "adress"))) {
			addressEdit.setText(PreferenceUtils.getString(this, "adress"));
			addressEdit.setSelection(addressEdit.getText().toString().length());
			// Posted so it runs after the text change has been applied; if the address field holds
			// focus, focus is moved to an info text instead.
			addressEdit.post(new Runnable() {
				@Override
				public void run() {
					if (addressEdit.isFocused()) {
						infoText1.requestFocus();
					}
				}
			});

		} else if (belongGroup) {
			addressEdit.setText(groups.get(0).getAddress());
			addressEdit.setSelection(groups.get(0).getAddress().length());
			addressEdit.post(new Runnable() {
				@Override
				public void run() {
					if (addressEdit.isFocused()) {
						infoText3.requestFocus();
					}
				}
			});
		}

		// Saved coordinates count only when both are non-empty. The group fallback marks the map
		// status only when both group values are non-null.
		if (!"".equals(PreferenceUtils.getString(this, "Longitude"))&&!"".equals(PreferenceUtils.getString(this, "Latitude"))) {

			longitude = PreferenceUtils.getString(this, "Longitude");
			latitude = PreferenceUtils.getString(this, "Latitude");
			mapStatusText.setText("已标注上课地点");
		} else if (belongGroup) {
			longitude = groups.get(0).getLon();
			latitude = groups.get(0).getLat();
			if (longitude != null && latitude != null) {
				mapStatusText.setText("已标注上课地点");
			}
		}

	}

	@SuppressLint("RtlHardcoded")
	private void loadInitialData() {
		// Areas are fetched up front only when no trade area was saved; otherwise they load on
		// demand when a row is tapped.
		if ("".equals(PreferenceUtils.getString(this, "shangquanName"))) {
			loadAreas(1);
		}
		// Subjects are always requested. The mode number passed here and to loadAreas tags the
		// caller: 1 is the initial load, and later clicks pass 2 or 3.
		loadSubjects(1);
	}

	private void loadSubjects(final int mode) {
		new ApiRequester().request(this, 3, 0, 1, "/course/mysubject",
				1, null, "/course/mysubject", true,
				new AddCourseListCallback(this, mode));
	}

	private void findViews() {
		submitButton = (Button) findViewById(R.id.btn_add_course_submit); //提交按钮
		subjectLayout = (RelativeLayout) findViewById(R.id.add_course_subject_layout);
		subjectText = (TextView) findViewById(R.id.add_course_subject);//科目
		courseTypeText = (TextView) findViewById(R.id.add_course_course_type);//课程类型
		levelLayout = (RelativeLayout) findViewById(R.id.add_course_course_type_layout);
		districtLayout = (RelativeLayout) findViewById(R.id.add_course_area_layout);//区域
		groupLayout = (LinearLayout) findViewById(R.id.add_course_shangquan_address_layout);
		districtText = (TextView) findViewById(R.id.add_course_area);//区域
		mapLayout = (RelativeLayout) findViewById(R.id.add_course_map_layout);//地图
		separatorView = findViewById(R.id.add_course_separator);
		mapStatusText = (TextView) findViewById(R.id.add_course_map_status);//标注地图
		streetLayout = (RelativeLayout) findViewById(R.id.add_course_shangquan_layout);
		tradeAreaText = (TextView) findViewById(R.id.add_course_shangquan);//商圈
		detailLayout = (LinearLayout) findViewById(R.id.add_course_detail_layout);
		infoText1 = (TextView) findViewById(R.id.add_course_info_text1);
		infoText2 = (TextView) findViewById(R.id.add_course_info_text2);
		infoText3 = (TextView) findViewById(R.id.add_course_info_text3);
		modeOneText = (TextView) findViewById(R.id.add_course_mode1);
		modeTwoText = (TextView) findViewById(R.id.add_course_mode2);
		modeThreeText = (TextView) findViewById(R.id.add_course_mode3);
		addressEdit = (EditText) findViewById(R.id.add_course_address);//地址输入框
		modeOneText.setOnClickListener(this);
		modeTwoText.setOnClickListener(this);
		modeThreeText.setOnClickListener(this);
		subjectLayout.setOnClickListener(this);//选择科目
		submitButton.setOnClickListener(this);
		levelLayout.setOnClickListener(this);//选择级别
		districtLayout.setOnClickListener(this);//选择区域

		streetLayout.setOnClickListener(this);//选择商圈
		mapLayout.setOnClickListener(this);//选择地址
		addressEdit.addTextChangedListener(new AddressGravityWatcher(this));//TextWatcher
	}

	ArrayList<String> subjectNames = new ArrayList<>();

	final void showSubjectPicker() {
		// A new popup is built on every call, starting at the first subject. The window dims to
		// 0.4 and is restored when the popup dismisses.
		subjectPopup = new SinglePickerPopup(this, this);

		subjectPopup.setItems(subjectNames);
		subjectPopup.setSelection(0);
		// 显示窗口
		subjectPopup.showAtLocation(subjectLayout, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
		setWindowDim(0.4f, 0.4f);
		subjectPopup.setOnOptionsSelectListener(new SubjectPickerListener(this));

		subjectPopup.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// 添加pop窗口关闭事件
				setWindowDim(1f, 1f);
			}
		});
	}

	private SinglePickerPopup subjectPopup;
	ArrayList<String> courseLevelNames = new ArrayList<>();
	ArrayList<ArrayList<AreaInfo>> streetLists = new ArrayList<>();
	ArrayList<AreaInfo> districtList = new ArrayList<>();

	private void showLevelPicker() {
		// The level names are rebuilt for whichever subject name is currently shown, so changing
		// the subject changes the choices. If no subject matches, the picker opens empty.
		courseLevelNames.clear();
		if (courseInfos != null && courseInfos.size() > 0) {
			for (AddCourseInfo info : courseInfos) {
				if (info.name.equals(subjectText.getText().toString())) {
					ArrayList<AddCourseLevelInfo> levels = info.courseLevels;
					if (levels != null && levels.size() > 0) {
						for (AddCourseLevelInfo level : levels) {
							// Level codes 1 to 6 map to display names; any other code is skipped.
							// fetchCourseBase applies the reverse mapping to the chosen name.
							if (level.courseLevel == 1) {
								courseLevelNames.add("启蒙");
							} else if (level.courseLevel == 2) {
								courseLevelNames.add("初级");
							} else if (level.courseLevel == 3) {
								courseLevelNames.add("中级");
							}
							else if (level.courseLevel == 4) {
								courseLevelNames.add("高级");
							}
							else if (level.courseLevel == 5) {
								courseLevelNames.add("集训");
							}
							else if (level.courseLevel == 6) {
								courseLevelNames.add("艺考");
							}
						}
					}
					// Stops at the first subject whose name matches.
					break;
				}
			}
		}

		levelPopup = new SinglePickerPopup(this, this);

		levelPopup.setItems(courseLevelNames);
		levelPopup.setSelection(0);
		// 显示窗口
		levelPopup.showAtLocation(subjectLayout, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
		setWindowDim(0.4f, 0.4f);
		levelPopup.setOnOptionsSelectListener(new CoursePickerListener(this));

		levelPopup.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// 添加pop窗口关闭事件
				setWindowDim(1f, 1f);
			}
		});
	}

	private SinglePickerPopup levelPopup;
	private LinkedPickerPopup areaPopup;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_course_subject_layout:
				//选择科目
				try {
					// With no subjects loaded yet, a reload tagged 2 is requested. The second
					// check runs right after that call, so the picker opens only if courseInfos is
					// already filled by then. Any exception is swallowed.
					if (courseInfos == null || courseInfos.size() == 0) {
						loadSubjects(2);
					}

					if (courseInfos != null && courseInfos.size() > 0) {
						showSubjectPicker();
					}
				} catch (Exception e) {
				}
				break;
			case R.id.add_course_course_type_layout://选择级别
				showLevelPicker();
				break;
			case R.id.btn_add_course_submit:
				submit();
				break;
			case R.id.add_course_area_layout://点击主城区地址
				// The district dialog needs districtList. If it is empty, areas are requested with
				// tag 3 instead of opening anything.
				if (districtList.size() > 0) {
					showAreaDialog();
				} else {
					loadAreas(3);//加载区域
				}
				break;
			case R.id.add_course_shangquan_layout://选择商圈
				// The street picker needs both the district list and the street lists; otherwise
				// areas are requested with tag 2.
				if (districtList.size() > 0 && streetLists.size() > 0) {
					showStreetPicker();
				} else {
					loadAreas(2);//加载商圈
				}
				break;
			// Modes 1 and 2 show the trade-area/address group, the map row and the separator, and
			// hide the district row. Mode 3 does the reverse. Each tab also highlights itself and
			// resets the other two.
			case R.id.add_course_mode1:
				mode = 1;
				groupLayout.setVisibility(View.VISIBLE);
				mapLayout.setVisibility(View.VISIBLE);
				separatorView.setVisibility(View.VISIBLE);
				districtLayout.setVisibility(View.GONE);
				modeOneText.setBackgroundResource(R.drawable.bg_mode_choos);
				modeTwoText.setBackgroundResource(R.drawable.bg_mode_normal);
				modeThreeText.setBackgroundResource(R.drawable.bg_mode_normal);

				break;
			case R.id.add_course_mode2:
				mode = 2;
				groupLayout.setVisibility(View.VISIBLE);
				mapLayout.setVisibility(View.VISIBLE);
				separatorView.setVisibility(View.VISIBLE);
				districtLayout.setVisibility(View.GONE);
				modeOneText.setBackgroundResource(R.drawable.bg_mode_normal);
				modeTwoText.setBackgroundResource(R.drawable.bg_mode_choos);
				modeThreeText.setBackgroundResource(R.drawable.bg_mode_normal);
				break;
			case R.id.add_course_mode3:
				mode = 3;
				districtLayout.setVisibility(View.VISIBLE);
				groupLayout.setVisibility(View.GONE);
				mapLayout.setVisibility(View.GONE);
				separatorView.setVisibility(View.GONE);
				modeOneText.setBackgroundResource(R.drawable.bg_mode_normal);
				modeTwoText.setBackgroundResource(R.drawable.bg_mode_normal);
				modeThreeText.setBackgroundResource(R.drawable.bg_mode_choos);
				break;
			case R.id.add_course_map_layout://地图界面
				Intent intent = new Intent(this, BaiduMapActivity.class);
				// The address and trade area are passed to the map only when they hold real input;
				// "请选择商圈" is the placeholder text. Request code 1 is not checked in
				// onActivityResult.
				if (!TextUtils.isEmpty(addressEdit.getText().toString())) {
					intent.putExtra("ADRESS", addressEdit.getText().toString());
				}
				if (!"请选择商圈".equals(tradeAreaText.getText().toString())) {
					intent.putExtra("AREA", tradeAreaText.getText().toString());
				}
				startActivityForResult(intent, 1);
				break;
		}
	}

	/**
	 * Removes the first element from the caller's list itself, then joins the remaining ids with
	 * commas. For example, ids [0, 5, 8] give "5,8" and leave the list as [5, 8]. A one-element
	 * list gives "", and so does an empty list.
	 */
	String getAllAreaIds(ArrayList<AreaInfo> areas) {
		if(areas.size()>0) {
			StringBuffer sb = new StringBuffer();
			areas.remove(0);
			for (AreaInfo area : areas) {
				sb.append(area.id + ",");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			return sb.toString();
		}else{
			return "";
		}
	}
	/**
	 * Joins the ids with commas and the names with "、", storing the names in areaNames as a side
	 * effect. For example, {5,"A"},{8,"B"} return "5,8" and set areaNames to "A、B". An empty list
	 * returns "" and leaves areaNames unchanged.
	 */
	String getAreaIds(ArrayList<AreaInfo> areas) {
		if(areas.size()>0) {
			StringBuffer sb = new StringBuffer();
			StringBuffer sbname = new StringBuffer();

			for (AreaInfo area : areas) {
				sb.append(area.id + ",");
				sbname.append(area.name + "、");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
				sbname.deleteCharAt(sbname.length() - 1);

			}
			areaNames = sbname.toString();
			return sb.toString();
		}else{
			return "";
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result that has data is taken as map coordinates, whatever the request
		// code. A missing extra yields null but still marks the location as set.
		if (resultCode == RESULT_OK && data != null) {

			try {
				longitude = data.getStringExtra("Longitude");
				latitude = data.getStringExtra("Latitude");
			mapStatusText.setText("已标注上课地点");
			} catch (Exception e) {

			}
		}
	}

	final void showAreaDialog() {

		// Shallow copy: the dialog and its callback share this list, so removing entries from it
		// leaves districtList intact for the next opening.
		ArrayList<AreaInfo> areas=new ArrayList<>();
		for(AreaInfo v:districtList){
			areas.add(v);
		}
		dialog = new AreaSelectDialog(this, new AreaSelectedCallback(this,areas), areas);
		dialog.show();

	}

	final void showStreetPicker() {

		areaPopup = new LinkedPickerPopup(this, this);
		areaPopup.setPicker(districtList, streetLists, true);
		// The linked picker takes districts as the first column and the street lists as the
		// second, and starts on the first entry of each.
		areaPopup.setSelectOptions(0, 0);
		// 显示窗口
		areaPopup.showAtLocation(subjectLayout, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
		setWindowDim(0.4f, 0.4f);
		areaPopup.setOnOptionsSelectListener(new AreaPickerSelectListener(this));
		areaPopup.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// 添加pop窗口关闭事件
				setWindowDim(1f, 1f);
			}
		});
	}

	private void submit() {
		// Validation works by comparing the shown texts with their placeholder strings. It checks
		// in a fixed order (subject, level, then mode-specific fields), and the first failure
		// shows an alert and stops.
		if ("请选择".equals(subjectText.getText().toString())) {
			DialogHelper.showAlertDialog(this, "请选择科目", null);
			return;
		}

		if ("请选择".equals(courseTypeText.getText().toString())) {
			DialogHelper.showAlertDialog(this, "请选择课程类型", null);
			return;
		}

		if (mode == 1 || mode == 2) {
			if ("请选择商圈".equals(tradeAreaText.getText().toString())) {
				DialogHelper.showAlertDialog(this, "请选择商圈", null);
				return;
			}
			if (TextUtils.isEmpty(addressEdit.getText().toString())) {
				DialogHelper.showAlertDialog(this, "请填写详细地址", null);
				return;
			}
			// A position counts as unset while the map status still shows its placeholder;
			// bindViews and onActivityResult replace that text once coordinates exist.
			if ("请选择地图坐标".equals(mapStatusText.getText().toString())) {
				DialogHelper.showAlertDialog(this, "请选择地图坐标", null);
				return;
			}
		} else if (mode == 3) {
			if (districtText.getText().toString().equals("请选择")){
				DialogHelper.showAlertDialog(this, "请选择上门区域", null);
				return;
			}
		}
		if (scheduleTemplate == null) {
			DialogHelper.showAlertDialog(this, "科目或课程程度异常请重新选择", null);
			return;
		}
		Intent intent = new Intent(this, AddCourseInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SCHEDULETEM", scheduleTemplate);
		// The bundle keys match the preference keys read in bindViews. In mode 3 the same
		// "shangquan" and "adress" keys carry the district ids and district names instead.
		if (mode == 1) {
			bundle.putString("Longitude", longitude);
			bundle.putString("Latitude", latitude);
			bundle.putString("shangquan", areaId);
			bundle.putString("shangquanName", tradeAreaText.getText().toString());
			bundle.putString("SCHEDULEMODE", modeOneText.getText().toString());
			bundle.putString("adress", addressEdit.getText().toString());
		} else if (mode == 2) {
			// Unlike mode 1, the values are concatenated with "" here, so a null coordinate
			// arrives as the text "null" rather than null.
			bundle.putString("Longitude", longitude + "");
			bundle.putString("Latitude", latitude + "");
			bundle.putString("shangquan", areaId);
			bundle.putString("shangquanName", tradeAreaText.getText().toString());
			bundle.putString("SCHEDULEMODE", modeTwoText.getText().toString());
			bundle.putString("adress", addressEdit.getText().toString());
		} else if (mode == 3) {
			bundle.putString("SCHEDULEMODE", modeThreeText.getText().toString());
			bundle.putString("shangquan", districtId);//区域id
			bundle.putString("adress", areaNames);//区域名称

		}
		intent.putExtras(bundle);
		startActivity(intent);

	}

	private void loadAreas(final int mode) {//加载商圈
		new ApiRequester().request(this, 1, 0, 1, "/area/all",
				2, null, "/area/all", true,
				new AreaListCallback(this, mode));
	}

	final void fetchCourseBase(int subjectId, String courseLevelName, final int mode) {
		// Reverse of the mapping in showLevelPicker. For example, "中级" sets courseLevel to 3, and
		// with subjectId 7 the request sends subjectId=7, courseLevel=3. An unknown name leaves
		// the previous courseLevel in place.
		if (courseLevelName.equals("启蒙")) {
			courseLevel = 1;
		} else if (courseLevelName.equals("初级")) {
			courseLevel = 2;
		} else if (courseLevelName.equals("中级")) {
			courseLevel = 3;
		} else if (courseLevelName.equals("高级")) {
			courseLevel = 4;
		} else if (courseLevelName.equals("集训")) {
			courseLevel = 5;
		} else if (courseLevelName.equals("艺考")) {
			courseLevel = 6;
		}

		ApiRequester requester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		params.put("subjectId", subjectId + "");
		params.put("courseLevel", courseLevel + "");
		requester.request(this, 0, 0, 1, "/course/base/get",
				1, params,
				"/course/base/get", true, new AddCourseDetailCallback(this,
				mode));
	}

	/**
	 * dimAmount sets how strongly the area behind the window is dimmed, alpha the window's own
	 * opacity. The pickers pass 0.4 on show and restore 1 on dismiss.
	 */
	public void setWindowDim(float dimAmount, float alpha) {// 这个实现pop窗口的半透明效果
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		lp.dimAmount = dimAmount;
		getWindow().setAttributes(lp);
		// The dim flag is added on every call, including the restore to 1, and is not cleared
		// here.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * EventBus delivers posted String events here on the main thread. Any "finish" string closes
	 * this screen; other strings are ignored.
	 */
	public void onEventMainThread(String tag) {
		if (tag.equals("finish")) {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The lists are emptied and then set to null, so these fields are not usable after
		// destruction.
		subjectNames.clear();
		subjectNames=null;
		courseLevelNames.clear();
		courseLevelNames=null;
		streetLists.clear();
		streetLists=null;
		districtList.clear();
		districtList=null;
		EventBus.getDefault().unregister(this);
		clearSavedData();
	}

	/**
	 * Clears the course draft values. "offer" is reset to true rather than blanked, and "package"
	 * is removed outright. The location keys read in bindViews are not cleared, so they prefill
	 * the next visit.
	 */
	private void clearSavedData() {
		PreferenceUtils.put(this, "Subtitle", "");//课程标题
		PreferenceUtils.put(this, "schooltime", "");//课时
		PreferenceUtils.put(this, "feature", "");//课程简介
		PreferenceUtils.put(this, "price", "");//价格
		PreferenceUtils.put(this, "offer", true);//优惠
		PreferenceUtils.remove(this, "package"); // 课程套餐
	}
}
