/*
 * Shows the account security settings: the stored teacher's mobile number, a row that opens the
 * password reset screen, and a logout button. The rows are labelled once in onCreate. The mobile
 * number is read from preferences again on every restart, so a number changed while another screen
 * was open shows when the user comes back.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.TeacherModel;

/**
 * @category 账户安全的界面展示,安全设置信息
 * 
 */
public class AccountSecurityActivity extends TopBaseActivity implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getInstance().addActivity(this);
		// bindViews must run before loadPersonInfo, because it calls setContentView; before that,
		// findViewById finds no rows to fill.
		bindViews();
		loadPersonInfo();
	}
	
	@Override
	protected void onRestart() {
		// onRestart runs when the activity returns from being stopped, for example after
		// ResetPasswordActivity closes, so the number shown is reloaded from preferences.
		loadPersonInfo();
		super.onRestart();
	}

	private void bindViews() {
		setContentView(R.layout.account_security);
		setTitleRes(R.string.setting_security_title);
		showBackButton();
		((TextView) findViewById(R.id.security_mobile_label)
				.findViewById(R.id.setting_item_label)).setText(getResources()
				.getString(R.string.setting_security_mobile));
		((TextView) findViewById(R.id.security_password_label)
				.findViewById(R.id.setting_item_label)).setText(getResources()
				.getString(R.string.setting_item_reset_password));
		((TextView) findViewById(R.id.security_password_label)
				.findViewById(R.id.setting_item_content)).setText(getResources()
				.getString(R.string.setting_item_modify));
		// The go indicator is turned on for the password row only; the mobile row keeps whatever
		// visibility its layout gives.
		findViewById(R.id.security_password_label).findViewById(R.id.go)
				.setVisibility(View.VISIBLE);
		findViewById(R.id.security_password_label).setOnClickListener(this);
		findViewById(R.id.account_security_logout_button).setOnClickListener(
				this);
	}

	private void loadPersonInfo() {
		// The person info is a JSON string under "com.key.personInfo"; when fromJson returns null,
		// the mobile field keeps its previous text.
		String personInfo = PreferenceUtils.getString(this,
				"com.key.personInfo");
		TeacherModel teacher = JsonUtils.fromJson(personInfo,
				TeacherModel.class);
		if (teacher != null) {
			TextView mobileText = (TextView) findViewById(R.id.security_mobile_label)
					.findViewById(R.id.setting_item_content);
			mobileText.setText(teacher.getMobile());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.security_password_label: {
			Intent intent = new Intent(this, ResetPasswordActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.account_security_logout_button: {
			// forceLogout is inherited from TopBaseActivity.
			forceLogout();
			break;
		}
		}
	}
}
