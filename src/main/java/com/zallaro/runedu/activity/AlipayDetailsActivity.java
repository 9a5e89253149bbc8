/*
 * Shows the user's Alipay account through AccountMasker and offers to delete it. The account first
 * comes from a WalletModel passed under "wallet" in the intent extras; then /wallet/walletinfo is
 * requested, and a successful answer is parsed into alipayDetails and replaces the shown account
 * when non-empty. Deleting hands that model, with type 1, to DelAccountActivity under request code
 * 100, and any return from that request closes this screen.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.AccountMasker;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.vo.AlipayDetailsModel;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.WalletModel;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_alipay_details)
public class AlipayDetailsActivity extends BaseActivity implements
		OnClickListener, ApiCallback {

	@InjectView(R.id.account_view)
	TextView accountView;

	@InjectView(R.id.delete_button)
	TextView deleteButton;

	/**
	 * Null until a successful walletinfo answer is parsed; it is the model handed to
	 * DelAccountActivity on delete.
	 */
	AlipayDetailsModel alipayDetails;

	@InjectView(R.id.title_view)
	TextView titleView;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// resultCode is not checked, so both a completed and a cancelled deletion close this
		// screen.
		if (requestCode == 100) {
			finish();
		}
	}

	public void onBack(final View v) {
		finish();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.delete_button:
			Intent intent = new Intent(this, DelAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			bundle.putSerializable("account.model", alipayDetails);
			intent.putExtras(bundle);
			startActivityForResult(intent, 100);
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getString(R.string.title_alipay_details));
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setText("删除支付宝");
		deleteButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			WalletModel wallet = (WalletModel) bundle.getSerializable("wallet");
			if (wallet != null) {
				String accountString = wallet.getAliPayAccount();
				// The extras give an immediate value to show before the server answers.
				accountView.setText(AccountMasker.mask(accountString));
			}
		}
		ApiRequester apiRequest = new ApiRequester();
		apiRequest.setCallback(this);
		apiRequest.requestHttp(this, 0, 0, "/wallet/walletinfo", null, this);
	}

	@Override
	public final void onSuccess(final int requestId, final JSONObject json,
			final Msg msg) {
		// A null msg, a code other than 200 or a null json leaves the extras-based account on
		// screen.
		if (msg != null && msg.getCode() == 200 && json != null) {
			String jsonString = json.toString();
			if (!TextUtils.isEmpty(jsonString)) {
				alipayDetails = JsonUtils.fromJson(jsonString,
						AlipayDetailsModel.class);
				if (alipayDetails != null) {
					String alipay = alipayDetails.getAlipayAccount();
					// An empty account from the server does not overwrite the value already shown.
					if (!TextUtils.isEmpty(alipay)) {
						accountView.setText(AccountMasker.mask(alipay));
					}
				}
			}
		}
	}

	@Override
	public final void onError(VolleyError error) {

	}
}
