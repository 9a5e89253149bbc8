/*
 * Collects free-text class time for one class of an order and submits it to /order/class/confirm.
 * orderId and classNo come from the launch intent; the confirm button rejects empty text with a
 * toast, otherwise submitPlan sends both ids and the text, and ClassPlanCallback receives the
 * response.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ClassPlanActivity 
 * @Description: 上课计划
 *
 */
public class ClassPlanActivity extends TopBaseActivity implements View.OnClickListener {

	private EditText planInput;
	private Button confirmButton;
	private int orderId;
	private int classNo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_plan);
		showBackButton();
		setTitleText("填写上课时间");

		bindViews();
	}
	
	private void bindViews() {
		planInput = (EditText)findViewById(R.id.plan_input);	
		confirmButton = (Button)findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	
		if(getIntent() != null) {
			// -100 marks a missing extra; if either id is missing the screen finishes at once,
			// since the request needs both.
			orderId = getIntent().getIntExtra("orderId", -100);
			classNo = getIntent().getIntExtra("classNo", -100);
		}
		
		if(orderId == -100 || classNo == -100) {
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.confirm_button :
			String planText = planInput.getText().toString();
			// Only a zero-length string is rejected; text of spaces alone passes and is sent as
			// typed.
			if(TextUtils.isEmpty(planText)) {
				ToastUtils.showToast(ClassPlanActivity.this, "请填写上课时间");
			}else {
				submitPlan();
			}
			break;
		}
	}
	
	/**
	 * 提交上课计划
	 */
	private void submitPlan() {
		ApiRequester requester = new ApiRequester();
			Map<String,String> params = new HashMap<String,String>();
			params.put("orderId", orderId+"");
			params.put("classNo", classNo+"");
			// The text is read again from the input here, not taken from the checked value in
			// onClick.
			params.put("classplan", planInput.getText().toString());
			requester.requestHttp(this, 0, 0, "/order/class/confirm",
					params, "confirm");
		
		requester.setCallback(new ClassPlanCallback(this));
	}
}
