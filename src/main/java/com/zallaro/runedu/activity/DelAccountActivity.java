/*
 * Deletes a saved Alipay or bank-card withdrawal account once the user enters a pay password.
 * onCreate reads the account type and its serialized model from the launching intent and sets the
 * title. onSure then posts the model's id, the type and the password to /wallet/delete, with this
 * activity as the reply callback. onSuccess shows the server's message and closes the screen only
 * when the reply carries code 200.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.AlipayDetailsModel;
import com.zallaro.runedu.vo.BankCardDetailsModel;
import com.zallaro.runedu.vo.Msg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 删除账户
 */

@ContentView(R.layout.activity_delete_account)
public class DelAccountActivity extends BaseActivity implements
		ApiCallback {

	@InjectView(R.id.title_text)
	TextView titleView;
	@InjectView(R.id.input_password)
	EditText passwordInput;
	
	/**
	 * 1 selects the Alipay model and title, and 2 the bank-card ones. Any other value leaves both
	 * models null.
	 */
	int accountType;
	AlipayDetailsModel alipayModel;
	BankCardDetailsModel bankCardModel;

	public void onBack(View v) {
		finish();
	}
	
	public void onSure(View v){
		String password = passwordInput.getText().toString();
		if(TextUtils.isEmpty(password)){
			ToastUtils.showToast(DelAccountActivity.this, "请输入支付密码");
			return;
		}

		// -1 means there is nothing to delete. It stays when the type is neither 1 nor 2, or when
		// no model for that type was passed, and then no request is sent and no message is shown.
		int id = -1;
		if(accountType==1){
			if(alipayModel!=null){
				id = alipayModel.getId();
			}
		}
		else if(accountType==2){
			if(bankCardModel!=null){
				id = bankCardModel.getId();
			}
		}
		if(id!=-1){
			ApiRequester api = new ApiRequester();
			api.setCallback(DelAccountActivity.this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", id+"");
			params.put("Type", accountType+"");
			params.put("payPassword", password);
			api.requestHttp(DelAccountActivity.this, 0, 1, "/wallet/delete", params, this);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if(intent!=null){
			Bundle extras = intent.getExtras();
			if(extras!=null){
				// getInt returns 0 when "type" is absent, and 0 matches neither branch below.
				accountType = extras.getInt("type");
				if(accountType==1){
					alipayModel = (AlipayDetailsModel) extras.getSerializable("account.model");
				}
				else if(accountType==2){
					bankCardModel = (BankCardDetailsModel) extras.getSerializable("account.model");
				}
				if(accountType==1){
					titleView.setText(getString(R.string.delete_alipay));
				}
				else if(accountType==2){
					titleView.setText(getString(R.string.delete_bankcard));
				}
			}
		}
	}


	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(int requestCode, JSONObject resultJson, Msg msg) {

		// A null msg, or any code other than 200, keeps the screen open so the user can enter the
		// password again.
		if (msg != null) {
			ToastUtils.showToast(DelAccountActivity.this, msg.getMsg());
			if (msg.getCode() == 200) {
				this.finish();
			}
		}
	}

}
