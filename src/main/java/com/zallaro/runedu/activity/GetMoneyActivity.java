/*
 * Withdraws money from the wallet to Alipay or a bank card. onCreate works out the target type and
 * the balance from the intent and asks the server for withdrawal notices with request code 1, and
 * onSuccess shows the notice for the chosen type. Tapping the button checks the entered amount
 * against a 3000 limit and against the balance. It then opens a pay-password dialog whose callback
 * carries the amount.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.view.PasswordDialog;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.WalletModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 提现
 */

@ContentView(R.layout.activity_get_money)
public class GetMoneyActivity extends BaseActivity implements View.OnClickListener,
		ApiCallback {

	@InjectView(R.id.title_text)
	TextView titleView;
	@InjectView(R.id.get_money_money)
	EditText amountInput;
	@InjectView(R.id.get_money_text_tip_activity)
	TextView tipView;
	@InjectView(R.id.get_money_text_tip_activity_market)
	TextView detailText;
	@InjectView(R.id.get_money_button)
	Button withdrawButton;
	
	/**
	 * 1 means Alipay and 2 means bank card. It is 0 when the launching view id was neither, and
	 * then no notice is shown.
	 */
	int withdrawType;
	/**
	 * Taken from the "wallet" extra, or built from a bare "balance" string. It is null when
	 * neither was passed, and then the balance check is skipped.
	 */
	WalletModel wallet;

	public void onBack(View v) {
		finish();
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.get_money_button:
			String money = amountInput.getText().toString();
			if(TextUtils.isEmpty(money)){
				ToastUtils.showToast(GetMoneyActivity.this, "请输入金额");
				return;
			}

			try {
				// BigDecimal throws on text such as "12a" or ".", and the catch below turns that
				// into the invalid-amount toast.
				BigDecimal decimal = new BigDecimal(money);
				float amount = decimal.floatValue();
				// The limit is compared on a float copy: "3000" passes, while "3000.01" is over
				// the limit and rejected.
				if(amount>3000){
					ToastUtils.showToast(GetMoneyActivity.this, "提现金额不能大于3000");
					return;
				}
				else{
					
					if(wallet!=null){
						String balance = wallet.getBalance();
						if(!TextUtils.isEmpty(balance)){
							// A balance that is not a number also throws and ends in the
							// invalid-amount toast. With a balance of "100.50", an amount of "200"
							// shows the insufficient-balance toast and "100.50" passes.
							Double balanceValue = Double.parseDouble(balance);
							if(balanceValue!=null){
								if(balanceValue<decimal.doubleValue()){
									ToastUtils.showToast(GetMoneyActivity.this, "账户余额不足");
									return;
								}
							}
						}
					}
				}
				
				PasswordDialog.show(this, "验证支付密码", new WithdrawCallback(this, money));
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast(GetMoneyActivity.this, "请输入有效金额");
				return;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setText(getString(R.string.withdraw));
		withdrawButton.setOnClickListener(this);
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if(extras!=null){
				int id = extras.getInt("id");
				// The caller passes the id of the view it was opened from, and only these two ids
				// choose a type.
				if(id==R.id.add_alipay){
					withdrawType = 1;
				}
				else if(id==R.id.add_bank){
					withdrawType = 2;
				}
				
				wallet = (WalletModel) extras.getSerializable("wallet");
				if (wallet == null && extras.getString("balance") != null) {
					wallet = new WalletModel();
					wallet.setBalance(extras.getString("balance"));
				}
				if(wallet!=null){
					amountInput.setHint("本次最多可提现" + wallet.getBalance() + "元");
				}
			}
		}
		
		ApiRequester api = new ApiRequester();
		api.setCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		// Request code 1 marks the config reply; the withdrawal itself replies to
		// WithdrawResultCallback.
		api.requestHttp(this, 1, 0, "/wallet/withdraw/config", params, this);
	}


	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(int requestCode, JSONObject resultJson, Msg msg) {

		if (msg != null) {
			// A code-0 reply ends the screen: it shows the server's message and returns RESULT_OK
			// to the caller before closing.
			if (requestCode == 0) {
				ToastUtils.showToast(GetMoneyActivity.this, msg.getMsg());
				setResult(Activity.RESULT_OK, null);
				finish();
			}
			else if (requestCode == 1) {
				if (resultJson != null) {
					String json = resultJson.toString();
					WithdrawConfig config = JsonUtils.fromJson(json,
							WithdrawConfig.class);
					if (config != null) {
						if (withdrawType == 1) {
							String notice = config.getAlipayNotice();
							if (!TextUtils.isEmpty(notice)) {
								if (tipView.getVisibility() == View.GONE) {
									tipView.setVisibility(View.VISIBLE);
								}
								// The text is set only when the view changes from gone to visible,
								// so a later config reply does not replace a notice already shown.
								if (detailText.getVisibility() == View.GONE) {
									detailText
											.setVisibility(View.VISIBLE);
									detailText.setText(notice);
								}
							}
						}
						if (withdrawType == 2) {
							String notice = config.getBankNotice();
							if (!TextUtils.isEmpty(notice)) {
								if (tipView.getVisibility() == View.GONE) {
									tipView.setVisibility(View.VISIBLE);
								}
								if (detailText.getVisibility() == View.GONE) {
									detailText.setVisibility(View.VISIBLE);
									detailText.setText(notice);
								}
							}
						}
					}
				}
			}
		}
	}

}
