/*
 * Resets a forgotten password in two steps: request an SMS code for a phone number, then submit
 * the phone, code and new password. Each step validates its input with dialogs before sending and
 * disables its button while the request is pending. Each step also hands the reply to a separate
 * callback object that receives this activity. startCountDown locks the send-code button and
 * starts a timer, which onDestroy cancels.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 找回密码
 *
 */

@ContentView(R.layout.activity_find_password)
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.title_text)
	private TextView titleView;

	@InjectView(R.id.input_phone)
	private EditText phoneInput;
	
	@InjectView(R.id.input_code)
	private EditText codeInput;

	@InjectView(R.id.input_new_password)
	private EditText newPasswordInput;
	
	@InjectView(R.id.btn_submit)
	Button submitButton;

	@InjectView(R.id.txt_send_code)
	TextView sendCodeButton;
	
	@InjectView(R.id.link_login)
	private TextView loginLink;
	
	@InjectView(R.id.title_back)
	ImageView backButton;

	/**
	 * Only startCountDown assigns this. clearTimer and onDestroy null it, and onDestroy also
	 * cancels it so it stops ticking once the screen is gone.
	 */
	CountDownTimer codeTimer;
	
	/**
	 * True between onPause and the next onResume.
	 */
	boolean paused = false;

	// 开始验证码倒计时，期间发送按钮不可点击
	void startCountDown(int seconds) {
		sendCodeButton.setClickable(false);
		sendCodeButton.setBackgroundResource(R.drawable.bg_change_selector);
		sendCodeButton.setTextColor(getResources().getColor(R.color.code_button_disabled_text));
		String text = getString(R.string.update_phone_tip_resend);
		// The timer takes milliseconds, so 60 seconds becomes 60000. The resend text is handed to
		// the timer.
		codeTimer = new FindPasswordCountDownTimer(this, seconds * 1000, text);
		codeTimer.start();
	}

	/**
	 * Only drops the reference. A timer that is still running is not cancelled here.
	 */
	void clearTimer() {
		codeTimer = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setText(getString(R.string.reset_password));
		
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		loginLink.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(codeTimer!=null){
            codeTimer.cancel();
            codeTimer = null;
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.txt_send_code:
			String phone = phoneInput.getText().toString();
			if(TextUtils.isEmpty(phone)){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.tip_phone_empty));
				return;
			}
			if(!InputValidator.isPhoneNumber(phone)){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.pattern_invalid));
				return;
			}
			
			// The button is disabled before the request goes out, so repeated taps do not send
			// several code requests while one is pending.
			sendCodeButton.setClickable(false);
			
			ApiRequester api = new ApiRequester();
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", phone);
			params.put("type", String.valueOf(2));
			params.put("role", String.valueOf(2));
            params.put("verify", String.valueOf(1));
			api.setCallback(new SendCodeCallback(this));
			api.requestHttp(FindPasswordActivity.this, 0, 0, "/sms/getcode", params, this);
			break;
		case R.id.btn_submit:
			String p = phoneInput.getText().toString();
			if(TextUtils.isEmpty(p)){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.tip_phone_empty));
				return;
			}
			if(!InputValidator.isPhoneNumber(p)){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.pattern_invalid));
				return;
			}
			
			String password = newPasswordInput.getText().toString();
			if(TextUtils.isEmpty(password)){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.password_empty));
				return;
			}
			// Checks run in order and stop at the first failure: phone empty, phone format,
			// password empty, password containing a space or shorter than six characters after
			// trimming, code empty, and code shorter than four characters after trimming. For
			// example, "abc 12345" fails on the space and "12345" fails on its length of five. A
			// code of "12 " trims to two characters and is rejected.
			if(password.contains(" ") || password.trim().length()<6){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.too_simple));
				return;
			}
			String code = codeInput.getText().toString();
			if(TextUtils.isEmpty(code)){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.code_empty));
				return;
			}
			if(code.trim().length()<4){
				ConfirmDialog.show(FindPasswordActivity.this, getString(R.string.code_invalid));
				return;
			}
			
			// Like the send-code button, this stays disabled while the reset request is pending.
			submitButton.setClickable(false);
			
			ApiRequester api2 = new ApiRequester();
			Map<String, String> params2 = new HashMap<String, String>();
			params2.put("mobile", p);
			params2.put("code", code);
			params2.put("password", password);
			api2.setCallback(new ResetPasswordCallback(this));
			api2.requestHttp(this, 0, 1, "/phone/password", params2, this);
			break;
		case R.id.link_login:
			finish();
			break;
		default:
			break;
		}
	}

}
