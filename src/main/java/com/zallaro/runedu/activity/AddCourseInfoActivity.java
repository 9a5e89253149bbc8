/*
 * Collects the selling details of one course template, which are a subtitle, class time text, unit
 * price, whether a trial is offered, a feature text and a list of class packages, and sends them
 * to "/course/service/apply". The template, teaching mode and location arrive as intent extras.
 * Draft values are kept in preferences under fixed keys and restored on the next visit. The
 * packages list is shared state: its first element is edited through the fixed count and prepay
 * fields, and each later element gets its own inflated row. onPause writes the whole list back as
 * JSON.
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
import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ScheduleTemplateDialog;
import com.zallaro.runedu.vo.ScheduleDetailsTemplate;
import com.zallaro.runedu.vo.SchedulePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCourseInfoActivity extends TopBaseActivity implements View.OnClickListener{
	/**
	 * Read from the "SCHEDULETEM" extra; its name fills the course title and its id is sent as
	 * courseId.
	 */
	private ScheduleDetailsTemplate template;
	private EditText titleEdit;
	/**
	 * True when the "no trial" option is selected; submit then sends provideTrial as "false".
	 */
	private boolean noTrial;
	/**
	 * Compared against "大课", "一对一" and "老师上门"; any other value shows the trial row unchanged and
	 * sends no teachMode.
	 */
	private String scheduleMode;
	EditText priceEdit;
	private EditText scheduleTimeEdit;
	EditText classCountEdit;//上课总次数
	EditText prepayEdit;//优惠总价
	private TextView priceView;
	private TextView offerYesView;
	private TextView offerNoView;
	private LinearLayout featureLayout;
	private TextView featureView;
	private TextView courseNameView;
	private Button submitButton;
	private RelativeLayout modeLayout;
	private RelativeLayout trialLayout;
	TextView trialView;
	private String teachArea;
	private String teachAreaName;
	private String teachPlace;
	private String longitude = null;
	private String latitude  = null;
	ScheduleTemplateDialog priceDialog;
	LinearLayout packageContainer;
	/**
	 * Starts empty, is replaced by the saved draft in bindViews, and is guaranteed at least one
	 * element by loadIntentExtras.
	 */
	ArrayList<SchedulePackage> packages = new ArrayList<SchedulePackage>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_add_info);
		initTitleBar();
		// Order matters: findViews finds the views, bindViews fills them from the saved draft,
		// and loadIntentExtras runs last because it reads the packages that bindViews restored.
		// When not logged in, no view is bound, the login screen is started and this one closes.
		if(MyApp.getInstance().isLoggedIn()){
			findViews();
			bindViews();
			loadIntentExtras();
		}else{
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}
	}


	/**
	 * Restores the draft. Each saved string is applied only when present, so unsaved fields keep
	 * their layout defaults.
	 */
	private void bindViews() {
		if (PreferenceUtils.getString(this, "Subtitle")!=null) {
			titleEdit.setText(PreferenceUtils.getString(this, "Subtitle"));
			titleEdit.setSelection(PreferenceUtils.getString(this, "Subtitle").length());
		}
		if (PreferenceUtils.getString(this, "schooltime")!=null) {
			scheduleTimeEdit.setText(PreferenceUtils.getString(this, "schooltime"));
		}
		if (PreferenceUtils.getString(this, "feature")!=null) {
			featureView.setText(PreferenceUtils.getString(this, "feature"));
		}
		if (PreferenceUtils.getString(this, "price")!=null) {
			priceEdit.setText(PreferenceUtils.getString(this, "price"));
		}
		
		// The selected option gets sub_icon and the other gets unsub_icon. Both icons are sized
		// from the first drawable's minimum size, so they match.
		if (PreferenceUtils.getBoolean(this, "offer")) {
			noTrial = false;
			Drawable leftDrawable = getResources().getDrawable(R.drawable.sub_icon);
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			offerYesView.setCompoundDrawables(leftDrawable, null, null, null);
			Drawable leftDrawable1 = getResources().getDrawable(R.drawable.unsub_icon);
			leftDrawable1.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			offerNoView.setCompoundDrawables(leftDrawable1, null, null, null);
		}else {
			noTrial = true;
			Drawable leftDrawable = getResources().getDrawable(R.drawable.sub_icon);
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			offerNoView.setCompoundDrawables(leftDrawable, null, null, null);
			Drawable leftDrawable1 = getResources().getDrawable(R.drawable.unsub_icon);
			leftDrawable1.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			offerYesView.setCompoundDrawables(leftDrawable1, null, null, null);
		}
		if (PreferenceUtils.getString(this, "package")!=null&&PreferenceUtils.getString(this, "package")!="") {
			// The saved JSON replaces the whole list, including the element that loadIntentExtras
			// later binds to the fixed fields.
			packages = JsonUtils.fromJsonType(PreferenceUtils.getString(this, "package"), new SchedulePackageListType(this));
			addPackageViews(packages);
		}
	}
	/**
	 * For each package after the first, inflates a row with 12dp side margins and a 15dp top
	 * margin. A count of 0 or less shows blank, as does a null prepay. The row's watchers and
	 * remove listener hold that package object, so edits go straight into the shared list. With
	 * three packages, two rows are added.
	 */
	private void addPackageViews(List<SchedulePackage> packages) {
		// the first package is shown by the fixed fields, only the additional ones get their own views
		for (int i = 1; i <packages.size(); i++) {
			
			final View packageLayout = getLayoutInflater().inflate(R.layout.schedule_template_item, null);
			LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			pLayoutParams.setMargins(dp2px(getApplicationContext(), 12), dp2px(getApplicationContext(), 15), dp2px(getApplicationContext(), 12), 0);
			packageLayout.setLayoutParams(pLayoutParams);
			final SchedulePackage currentPackage = packages.get(i);
			TextView removeView = (TextView) packageLayout.findViewById(R.id.remove);
			TextView titleView = (TextView) packageLayout.findViewById(R.id.title);
			EditText classCountNumView = (EditText) packageLayout.findViewById(R.id.class_num);//课时包的总次数
			EditText prePayTotalView = (EditText) packageLayout.findViewById(R.id.prepay_amount_total);//课时包的优惠总价

			if (packages.get(i).classNum > 0) {
				classCountNumView.setText(this.packages.get(i).classNum + "");
			}else {
				classCountNumView.setText("");
			}
			if (packages.get(i).prepayAmountPrice != null) {
				
				prePayTotalView.setText(this.packages.get(i).prepayAmountPrice + "");
			}else {
				prePayTotalView.setText("");
			}
			removeView.setVisibility(View.VISIBLE);
			
			classCountNumView.addTextChangedListener(new ClassNumWatcher(this,currentPackage,prePayTotalView));//课时包的总次数监听
			prePayTotalView.addTextChangedListener(new PrepayAmountWatcher(this, prePayTotalView, currentPackage));//课时包的优惠总价
			titleView.setText("课时包");
			removeView.setOnClickListener(new RemoveCourseListener(this, removeView, packages, currentPackage));//移除一条课时包
			packageContainer.addView(packageLayout);

		}
	}
	
	private void findViews() {
		modeLayout = (RelativeLayout) findViewById(R.id.rl_mode);
		packageContainer = (LinearLayout) findViewById(R.id.container_package);
		priceView = (TextView) findViewById(R.id.price);
		offerYesView = (TextView) findViewById(R.id.offer_yes);
		offerNoView = (TextView) findViewById(R.id.offer_no);
		trialLayout = (RelativeLayout) findViewById(R.id.rl_trial);
		courseNameView = (TextView) findViewById(R.id.course_name);
		featureLayout = (LinearLayout) findViewById(R.id.ll_feature);
		featureView = (TextView) findViewById(R.id.feature);
		trialView = (TextView) findViewById(R.id.course_trial);
		submitButton = (Button) findViewById(R.id.submit);
		titleEdit = (EditText) findViewById(R.id.add_subtitle_edit);
		priceEdit = (EditText)findViewById(R.id.price_detail);//输入课时的单价
		scheduleTimeEdit = (EditText)findViewById(R.id.add_schedule_time);//上课时间，地点等元素
		// These ids also occur in each package row layout. findViews runs before any row is
		// added, so these lookups can only find the fixed first-package fields.
		classCountEdit = (EditText) findViewById(R.id.class_num);//课时包的上课次数个数
		prepayEdit = (EditText) findViewById(R.id.prepay_amount_total);//课时包的优惠总价
		offerYesView.setOnClickListener(this);
		offerNoView.setOnClickListener(this);
		priceView.setOnClickListener(this);
		featureLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleEdit.addTextChangedListener(new SubtitleWatcher(this));
		scheduleTimeEdit.addTextChangedListener(new SchoolTimeWatcher(this));
		featureView.addTextChangedListener(new FeatureWatcher(this));
		modeLayout.setOnClickListener(new AddPackageClickListener(this));
	}

	/**
	 * The two offer handlers mirror bindViews' icon swap and also store the choice under "offer",
	 * so it survives into the next draft.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.offer_yes:
			noTrial = false;
			PreferenceUtils.put(AddCourseInfoActivity.this, "offer", true);
			Drawable leftDrawable = getResources().getDrawable(R.drawable.sub_icon);
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			offerYesView.setCompoundDrawables(leftDrawable, null, null, null);
			Drawable leftDrawable1 = getResources().getDrawable(R.drawable.unsub_icon);
			leftDrawable1.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
			offerNoView.setCompoundDrawables(leftDrawable1, null, null, null);
			break;
		case R.id.offer_no:
			noTrial = true;
			PreferenceUtils.put(AddCourseInfoActivity.this, "offer", false);
			Drawable leftDrawable2 = getResources().getDrawable(R.drawable.sub_icon);
			leftDrawable2.setBounds(0, 0, leftDrawable2.getMinimumWidth(), leftDrawable2.getMinimumHeight());
			offerNoView.setCompoundDrawables(leftDrawable2, null, null, null);
			Drawable leftDrawable3 = getResources().getDrawable(R.drawable.unsub_icon);
			leftDrawable3.setBounds(0, 0, leftDrawable2.getMinimumWidth(), leftDrawable2.getMinimumHeight());
			offerYesView.setCompoundDrawables(leftDrawable3, null, null, null);
			break;
		case R.id.price:
			// A new dialog is built on each click from the current template and mode.
			priceDialog = new ScheduleTemplateDialog(this, new CancelListener(this), this.template, scheduleMode);
			priceDialog.show();
			break;
		case R.id.ll_feature:
			Intent intent = new Intent(this, WriteFeatureActivity.class);
			if (!TextUtils.isEmpty(featureView.getText().toString())) {
				intent.putExtra("feature_text", featureView.getText().toString());
			}
			// The returned text is read in onActivityResult, which checks only the result code and
			// not this request code.
			startActivityForResult(intent, 1);
			//去写详情
			break;
		case R.id.submit:
			submit();
			break;
		default:
			break;
		}
		
	}

	/**
	 * Checks run in order and the first failure shows an alert and stops. The emptiness checks
	 * come before the parsing, and the "." check comes before parseDouble, which would throw on a
	 * lone dot. Examples: price "0.00" parses to 0 and is rejected; "5000" passes; "5000.01" is
	 * rejected; a count of "501" is rejected.
	 */
	private void submit() {
		if (TextUtils.isEmpty(scheduleTimeEdit.getText().toString())) {
			DialogHelper.showAlertDialog(this, "请填写上课时间", null);
		}else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
			DialogHelper.showAlertDialog(this, "请填写课时价格", null);
		}else if (TextUtils.isEmpty(classCountEdit.getText().toString())){
			DialogHelper.showAlertDialog(this, "请填写课时包上课次数", null);
		}else if (".".equals(priceEdit.getText().toString()) || Double.parseDouble(priceEdit.getText().toString()) == 0) {
			DialogHelper.showAlertDialog(this, "请输入正确的单价", null);
		}else if (Double.parseDouble(priceEdit.getText().toString()) > 5000.0) {
			DialogHelper.showAlertDialog(this, "单价不能超过5000", null);
		}else if (Integer.parseInt(classCountEdit.getText().toString())>500) {
			DialogHelper.showAlertDialog(this, "上课次数不能超过500", null);
		}else if ((!TextUtils.isEmpty(prepayEdit.getText().toString()))){
			for (SchedulePackage sp : packages) {
				if (sp.classNum == 0) {
					DialogHelper.showAlertDialog(this, "请填写课时包上课次数", null);
					return;
				}else if (sp.classNum > 500) {
					DialogHelper.showAlertDialog(this, "上课次数不能超过500", null);
					return;
				}else if (sp.prepayAmountPrice == null||"".equals(sp.prepayAmountPrice)) {
					DialogHelper.showAlertDialog(this, "请填写优惠总价", null);
					return;
				}
			}
		ApiRequester apiRequester = new ApiRequester();
		Map<String, String> params = new HashMap<String, String>();
		params.put("courseId", template.id+"");
		if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
			params.put("title", titleEdit.getText().toString());
		}
		params.put("classPrice", priceEdit.getText().toString());
		// "大课" and "一对一" send the same fields apart from teachMode 1 or 2. Their place is the area
		// name joined to the address, and they include coordinates. "老师上门" sends mode 3, the raw
		// area and address, no coordinates, and always no trial.
		if (scheduleMode.equals("大课")) {
			params.put("teachMode", "1");
			params.put("teachArea", teachArea+"");
			params.put("teachPlace", teachAreaName+teachPlace);
			params.put("lat", latitude);
			params.put("lon", longitude);
			if (noTrial) {
				params.put("provideTrial", "false");
			}else {
				params.put("provideTrial", "true");
			}
		}else if (scheduleMode.equals("一对一")) {
			params.put("teachMode", "2");
			params.put("teachArea", teachArea+"");
			params.put("teachPlace", teachAreaName+teachPlace);
			params.put("lat", latitude);
			params.put("lon", longitude);
			if (noTrial) {
				params.put("provideTrial", "false");
			}else {
				params.put("provideTrial", "true");
			}
		}else if (scheduleMode.equals("老师上门")) {
			params.put("teachMode", "3");
			params.put("teachArea", teachArea);
			params.put("teachPlace", teachPlace);
			params.put("provideTrial", "false");
		}
		params.put("teachPlan", scheduleTimeEdit.getText().toString());
		if (!TextUtils.isEmpty(featureView.getText().toString())) {
			params.put("teachStyle", featureView.getText().toString());

		}
		Gson gson = new Gson();
		// The full list goes out as one JSON string, so the first package is included here even
		// though it is edited through the fixed fields.
		params.put("classPacks", gson.toJson(packages));
		Logger.logWarn("========上传参数=========="+params.toString());
		apiRequester.setCallback(new SubmitCourseCallback(this));
		apiRequester.requestHttp(this, 5, 1, "/course/service/apply", params, "/course/service/apply");
		// The location is stored in preferences as soon as the request is sent, not when it
		// succeeds. Coordinates are written only when both are present.
		if (!scheduleMode.equals("老师上门")) {
			PreferenceUtils.put(this, "adress", teachPlace);
			PreferenceUtils.put(this, "shangquan", teachArea);
			if (longitude != null && latitude != null) {
				PreferenceUtils.put(this, "Longitude", longitude);
				PreferenceUtils.put(this, "Latitude", latitude);
			}
			PreferenceUtils.put(this, "shangquanName", teachAreaName);
		}
		}else {
			DialogHelper.showAlertDialog(this, "请填写优惠总价", null);
		}

	}

	/**
	 * Keeps a price field to at most two decimals and without a pointless leading zero, rewriting
	 * the EditText and moving the cursor to the end when it changes the text.
	 */
	public String trimDecimal(String priceDetail ,EditText priceDetailEdit){
		
		
		if (priceDetail.contains(".")) {
			// length − 1 − indexOf(".") is the number of digits after the dot. For "12.345" that
			// is 6 − 1 − 2 = 3, so the text is cut to substring(0, 5), which is "12.34".
			if (priceDetail.length() - 1 - priceDetail.indexOf(".") > 2) {
				priceDetail = priceDetail.substring(0,priceDetail.indexOf(".") + 3);
				priceDetailEdit.setText(priceDetail);
				priceDetailEdit.setSelection(priceDetail.length());
			}
		}
		// A lone "." becomes "0." with the cursor placed after the dot.
		if (priceDetail.trim().equals(".")) {
			priceDetail = "0"+priceDetail;
			priceDetailEdit.setText(priceDetail);
			priceDetailEdit.setSelection(2);
		}
		
		// "0." and "0.5" pass because the second character is a dot, and a lone "0" passes on
		// length. For "05" the field is reset to "0", while the method returns the string it was
		// given.
		if (priceDetail.startsWith("0")&&priceDetail.trim().length()>1) {
			if (!priceDetail.substring(1, 2).equals(".")) {
				priceDetailEdit.setText(priceDetail.subSequence(0, 1));
				priceDetailEdit.setSelection(1);
				return priceDetail;
			}
		}
		return priceDetail;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK result with a "CONTENT" extra replaces the feature text. A null Intent
		// throws inside the try and is ignored.
		switch (resultCode) {
		case RESULT_OK:
			try {
				if (data.getStringExtra("CONTENT")!=null) {
					featureView.setText(data.getStringExtra("CONTENT"));
				}
			} catch (Exception e) {
				
			}
			break;
		default:
			break;
		}
	}
	private void initTitleBar() {
		showBackButton();
		setTitleRes(R.string.title_add_courseinfo);
	}
	
	/**
	 * Needs non-null extras and a non-null mode; otherwise getExtras() or equals throws. It must
	 * run after bindViews because it reads the restored packages.
	 */
	public void loadIntentExtras() {
		template = (ScheduleDetailsTemplate)getIntent().getExtras().getSerializable("SCHEDULETEM");
		scheduleMode = getIntent().getExtras().getString("SCHEDULEMODE");
		teachArea = getIntent().getExtras().getString("shangquan");
		teachPlace = getIntent().getExtras().getString("adress");
		longitude = getIntent().getStringExtra("Longitude");
		latitude = getIntent().getStringExtra("Latitude");
		teachAreaName = getIntent().getStringExtra("shangquanName");//商区名字
		if (scheduleMode.equals("一对一")) {
			trialLayout.setVisibility(View.VISIBLE);
			fetchTrialPrice();
		}else if (scheduleMode.equals("大课")) {
			trialLayout.setVisibility(View.VISIBLE);
			fetchTrialPrice();
		}else if (scheduleMode.equals("老师上门")) {
			trialLayout.setVisibility(View.GONE);
		}
		courseNameView.setText(template.name);
		// Added after bindViews has set the saved price, so restoring the draft does not fire this
		// watcher.
		priceEdit.addTextChangedListener(new DraftPriceWatcher(this));
		SchedulePackage currentPackage ;
		if (packages.size()>0) {
			currentPackage = packages.get(0);
			if (currentPackage.classNum > 0) {
				classCountEdit.setText(this.packages.get(0).classNum + "");
			}else {
				classCountEdit.setText("");//课时包的第一条总的上课次数
			}
			if (currentPackage.prepayAmountPrice != null) {
				prepayEdit.setText(this.packages.get(0).prepayAmountPrice + "");
			}else {
				prepayEdit.setText("");//课时包的第一条总的优惠价格
			}
		}
		else {
		 // With no draft there is still one blank package, so index 0 always exists for the fixed
		 // fields and submit validates at least one package.
		 currentPackage = new SchedulePackage();
		 packages.add(currentPackage);
		}
		// These watchers are attached only after the restored values are set, and they hold the
		// first package object itself.
		classCountEdit.addTextChangedListener(new ClassNumTotalWatcher(this,currentPackage));//课时包的第一条总的上课次数
		prepayEdit.addTextChangedListener(new PrepayWatcher(this,currentPackage));//课时包的第一条总的优惠价格
		
	}
	/**
	 * Asks the server for the trial price with no parameters; the reply goes to PriceHintCallback.
	 */
	private void fetchTrialPrice() {
		ApiRequester apiRequester = new ApiRequester();
		apiRequester.setCallback(new PriceHintCallback(this));
		apiRequester.requestHttp(this, 0, 0, "/sys/trial/price", null, "/sys/trial/price");
	}
	/**
	 * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 12dp at
	 * density 2.0 gives 24.5, which becomes 24, and 15dp gives 30.5, which becomes 30.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// When the user was not logged in the list stays empty and nothing is saved. After
		// loadIntentExtras the list always holds at least one package.
		if (packages != null && packages.size()>0) {
			PreferenceUtils.put(this, "package",new Gson().toJson(packages));
		}
	}
}
