/*
 * Collects a card holder name, card number and bank, then passes the name and number to a
 * BankCardPasswordCallback once a payment password is entered in a PasswordDialog. On create it
 * requests /wallet/getbanklist with request id 10000, and when that answer arrives the bank list
 * found under attribute "b" of the MyApp attributes is stored as JSON text in the "bankcard.list"
 * preference. The bank is picked in SelectBankActivity, whose result fills bankId and the bank
 * name field. onSuccess tells the bank list answer apart from other answers by its request id.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.PasswordDialog;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.user.BankInfo;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_add_bank_card_details)
public class AddBankCardDetailsActivity extends BaseActivity implements
		OnClickListener, ApiCallback {

	@InjectView(R.id.title_view)
	TextView titleView;

	@InjectView(R.id.holder_name_edit)
	EditText holderNameEdit;

	@InjectView(R.id.card_number_edit)
	EditText cardNumberEdit;

	@InjectView(R.id.bank_name_edit)
	EditText bankNameEdit;

	@InjectView(R.id.bank_select_view)
	TextView bankSelectView;

	@InjectView(R.id.submit_button)
	Button submitButton;

	/**
	 * Id of the bank last chosen in the picker; stays zero until a selection arrives.
	 */
	long bankId;

	/**
	 * Request code 100 matches the bank picker started in onClick. resultCode is not checked, so
	 * only a non-null intent carrying a "BankInfo" model updates the selection.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		if (requestCode == 100 && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				BankInfo bankInfo = (BankInfo) bundle
						.getSerializable("BankInfo");
				if (bankInfo != null) {
					bankId = bankInfo.getId();
					bankNameEdit.setText(bankInfo.getBankName());
				}
			}
		}
	}

	public void onBack(final View v) {
		finish();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.bank_select_view:
			startActivityForResult(new Intent(this, SelectBankActivity.class),
					100);
			break;

		case R.id.submit_button:
			onSure(v);
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getString(R.string.title_add_bank_card));
		bankSelectView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		ApiRequester apiRequest = new ApiRequester();
		apiRequest.setCallback(this);
		// Id 10000 is the value onSuccess compares against to send this answer to the caching
		// branch.
		apiRequest.requestHttp(this, 10000, 0, "/wallet/getbanklist", null, this);
	}

	@Override
	public final void onSuccess(final int requestId, final JSONObject json,
			final Msg msg) {
		if (msg != null) {
			// Every answer with id 10000 goes to the cache branch whatever its msg code, and no
			// toast or finish happens for it.
			if (requestId == 10000) {
				// cache the bank list for the bank selection screen
				String bankListString = (String) MyApp.getInstance().getAttributes().get("b");
				if (!TextUtils.isEmpty(bankListString)) {
					JSONArray array;
					try {
						// Parsing into a JSONArray first means malformed text throws and is only
						// logged, so the preference keeps its previous value.
						array = new JSONArray(bankListString);
						PreferenceUtils.put(this, "bankcard.list", array.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (msg.getCode() == 200) {
				ToastUtils.showToast(this, "操作成功");
				finish();
			} else {
				ToastUtils.showToast(this, msg.getMsg());
			}
		}
	}

	public void onSure(final View v) {
		String bankName = bankNameEdit.getText().toString();
		String number = cardNumberEdit.getText().toString();
		String holderName = holderNameEdit.getText().toString();
		// Fields are checked in the order holder name, card number, bank, so only the first
		// missing one is reported; the bank is judged by the name field's text, not by bankId.
		if (TextUtils.isEmpty(holderName)) {
			ToastUtils.showToast(this, "请输入持卡人姓名");
		} else if (TextUtils.isEmpty(number)) {
			ToastUtils.showToast(this, "请输入卡号");
		} else if (TextUtils.isEmpty(bankName)) {
			ToastUtils.showToast(this, "请选择所属银行");
		} else {
			PasswordDialog.show(this, "支付密码", new BankCardPasswordCallback(this,
					holderName, number));
		}
	}

	@Override
	public final void onError(VolleyError error) {

	}
}
