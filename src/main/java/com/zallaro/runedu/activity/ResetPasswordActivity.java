/*
 * Lets the user change their password. The submit button runs validateInputs, and only when every
 * check passes does submitReset post the old and new passwords to "/password". A 200 reply shows
 * an alert asking the user to log in again. Any other code, or a network error, shows a toast and
 * leaves the form as typed.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.DialogHelper;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 * 
 */
public class ResetPasswordActivity extends TopBaseActivity implements OnClickListener, ApiCallback {
	
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		bindViews();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void bindViews(){
		// The layout is set here rather than in onCreate, so this must run before the findViewById
		// calls below.
		setContentView(R.layout.activity_reset_password);
		
		setTitleRes(R.string.reset_password);
		showBackButton();
		
		oldPasswordEdit = (EditText) findViewById(R.id.old_password_et);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_et);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_et);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submitReset();
			break;

		default:
			break;
		}
	}
	
	private boolean validateInputs(){
		// Checks run in order and stop at the first failure, whose toast is the only one shown.
		// The match check runs only after all three fields pass the format check.
		if (!InputValidator.isPasswordValid(oldPasswordEdit.getText().toString())) {
			ToastUtils.showToast(this, "原密码格式不对");
		} else if (!InputValidator.isPasswordValid(newPasswordEdit.getText().toString())) {
			ToastUtils.showToast(this, "新密码格式不对");
		} else if (!InputValidator.isPasswordValid(confirmPasswordEdit.getText().toString())) {
			ToastUtils.showToast(this, "确定密码格式不对");
		} else if (!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
			ToastUtils.showToast(this, "新密码两次输入不一致");
		} else {
			return true;
		}
		return false;
	}
	
	private void submitReset(){
		if (validateInputs()) {
			ApiRequester requester = new ApiRequester();
			Map<String, String> params = new HashMap<String, String>();
			// Sends the current password under "password" and the new one under "newpassword".
			params.put("password", oldPasswordEdit.getText().toString());
			// After validation the confirm field equals the new field, so either one holds the new
			// password.
			params.put("newpassword", confirmPasswordEdit.getText().toString());
			requester.requestHttp(this, 0, 1, "/password",params, "reset_password");
			requester.setCallback(this);
		}
	}

	@Override
	public void onSuccess(int key, JSONObject response, Msg msg) {
		if (msg.getCode() == 200) {
			// The dialog's listener receives this activity, so it can act on the screen once the
			// alert is dismissed.
			DialogHelper.showAlertDialog(this, "密码修改成功,请重新登录！", new ResetPasswordDialogListener(this));
		} else {
			ToastUtils.showToast(this, "新密码修改失败,错误原因:"+msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(this, "网络出错");
	}

	void hideLoading() {
		// ApiRequester closes its own loading dialog when the reply comes in; nothing else is open.
	}
}
