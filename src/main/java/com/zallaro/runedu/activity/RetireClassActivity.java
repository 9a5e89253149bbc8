/*
 * Lets a teacher pick a reason for dropping a class and hands the choice back to the calling
 * activity as a result. Submitting returns result code 10000 with the chosen reason's index under
 * reasonExtraKey; that index also picks the text in reasonTexts. The back key goes through
 * finishWithoutReason, which returns code 10002 with no data, so the caller can tell a cancel from
 * a choice.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;

public class RetireClassActivity extends TopBaseActivity implements OnClickListener {
	
	/**
	 * Order matters: index i here is both the label of radio button i and the value reasonIndex
	 * returns for it, so reasonTexts[index] gives the chosen text.
	 */
	public static String[] reasonTexts = {"学员的要求很难达到", "学员不太适合此课程", "我的个人时间有调整，课程无法继续", "我的课时排期已满", "无法提供教学场地", "其他原因"};
	/**
	 * The extra key under which the reason index travels; the receiving side must use this exact
	 * string.
	 */
	public static String reasonExtraKey = "resonNum";
	
	private RadioGroup reasonGroup;
	private RadioButton reasonButton1;
	private RadioButton reasonButton2;
	private RadioButton reasonButton3;
	private RadioButton reasonButton4;
	private RadioButton reasonButton5;
	private RadioButton reasonButton6;
	
	private Button submitButton;
	
	/**
	 * Two spaces are put before each label to pad it away from the radio circle.
	 */
	private String reasonPrefix = "  ";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_retire_class);
		showBackButton();
		setTitleText("退课理由");
		
		initViews();
	}
	
	@Override
	public void showBackButton(){
		// Installs this screen's own listener on the toolbar back button in place of the base one.
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new RetireClassClickListener(this));
	}
	
	final void finishWithoutReason() {
		setResult(10002, null);
		this.finish();
	}
	
	private void initViews(){
		reasonGroup = (RadioGroup) findViewById(R.id.my_class_details_order_reason_group);
		reasonButton1 = (RadioButton) findViewById(R.id.my_class_details_order_reason_radiobutton_a);
		reasonButton2 = (RadioButton) findViewById(R.id.my_class_details_order_reason_radiobutton_b);
		reasonButton3 = (RadioButton) findViewById(R.id.my_class_details_order_reason_radiobutton_c);
		reasonButton4 = (RadioButton) findViewById(R.id.my_class_details_order_reason_radiobutton_d);
		reasonButton5 = (RadioButton) findViewById(R.id.my_class_details_order_reason_radiobutton_e);
		reasonButton6 = (RadioButton) findViewById(R.id.my_class_details_order_reason_radiobutton_f);
		reasonButton1.setText(reasonPrefix + reasonTexts[0]);
		reasonButton2.setText(reasonPrefix + reasonTexts[1]);
		reasonButton3.setText(reasonPrefix + reasonTexts[2]);
		reasonButton4.setText(reasonPrefix + reasonTexts[3]);
		reasonButton5.setText(reasonPrefix + reasonTexts[4]);
		reasonButton6.setText(reasonPrefix + reasonTexts[5]);
		submitButton = (Button) findViewById(R.id.my_class_details_submit_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_class_details_submit_button:// 提交
		 {
			Intent intent = new Intent();
			// When no button is checked, the group reports -1, which reasonIndex passes through.
			// The result still carries code 10000, but with index -1.
			intent.putExtra(reasonExtraKey, reasonIndex(reasonGroup.getCheckedRadioButtonId()));
			setResult(10000, intent);
			finish();
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns 0 to 5 for buttons a to f and -1 for any other id.
	 */
	private int reasonIndex(int buttonId){
		int index = -1;
		switch (buttonId) {
		case R.id.my_class_details_order_reason_radiobutton_a:
			index = 0;
			break;
		case R.id.my_class_details_order_reason_radiobutton_b:
			index = 1;
			break;
		case R.id.my_class_details_order_reason_radiobutton_c:
			index = 2;
			break;
		case R.id.my_class_details_order_reason_radiobutton_d:
			index = 3;
			break;
		case R.id.my_class_details_order_reason_radiobutton_e:
			index = 4;
			break;
		case R.id.my_class_details_order_reason_radiobutton_f:
			index = 5;
			break;
		default:
			break;
		}
		return index;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a press counts, so a held key does not run
		// finishWithoutReason repeatedly. Returning true stops the default back handling from also
		// running.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishWithoutReason();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
