/*
 * Shows a bound bank card: its logo, bank number and branch, first from the WalletModel under
 * "wallet" in the intent extras, then refreshed from /wallet/walletinfo. A code-200 answer is
 * parsed into bankCardDetails, whose BankInfoModel updates the number and, when non-empty, the
 * branch. The delete button passes that model with type 2 to DelAccountActivity and closes this
 * screen.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.vo.BankCardDetailsModel;
import com.zallaro.runedu.vo.BankInfoModel;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.WalletModel;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_bank_card_details)
public class BankCardDetailsActivity extends BaseActivity implements
		OnClickListener, ApiCallback {

	@InjectView(R.id.title_view)
	TextView titleView;

	@InjectView(R.id.delete_button)
	TextView deleteButton;

	@InjectView(R.id.branch_view)
	TextView branchView;

	@InjectView(R.id.bank_no_view)
	TextView bankNoView;

	@InjectView(R.id.logo_view)
	ImageView logoView;

	/**
	 * Null until a successful walletinfo answer is parsed; it is the model sent for deletion.
	 */
	BankCardDetailsModel bankCardDetails;

	public void onBack(final View v) {
		finish();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.delete_button:
			Intent intent = new Intent(this, DelAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			bundle.putSerializable("account.model", bankCardDetails);
			intent.putExtras(bundle);
			startActivityForResult(intent, 200);
			// finish() follows at once, so this screen closes as soon as the delete screen opens
			// rather than waiting for its result.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getString(R.string.title_bank_card_details));
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setText("删除银行卡");
		deleteButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			WalletModel wallet = (WalletModel) bundle.getSerializable("wallet");
			if (wallet != null) {
				BankInfoModel bankInfo = wallet.getBankInfo();
				if (bankInfo != null) {
					String logoUrl = bankInfo.getLogoUrl();
					// Without a logo URL no image is loaded and the view keeps whatever the layout
					// set.
					if (!TextUtils.isEmpty(logoUrl)) {
						loadImage(logoUrl, logoView, R.drawable.tx_default,
								R.drawable.tx_default);
					}
					String bankNo = bankInfo.getBankNo();
					// On the extras path the branch view gets the bank name; a later server answer
					// replaces it with getBranch when that is non-empty.
					String branch = bankInfo.getBankName();
					bankNoView.setText(bankNo);
					branchView.setText(branch);
				}
			}
		}
		ApiRequester apiRequest = new ApiRequester();
		apiRequest.setCallback(this);
		apiRequest.requestHttp(this, 0, 0, "/wallet/walletinfo", null, this);
	}

	@Override
	public final void onSuccess(final int requestId, final JSONObject json,
			final Msg msg) {
		// A null msg, a non-200 code or a null json leaves the extras-based values on screen.
		if (msg != null && msg.getCode() == 200 && json != null) {
			String jsonString = json.toString();
			if (!TextUtils.isEmpty(jsonString)) {
				bankCardDetails = JsonUtils.fromJson(jsonString,
						BankCardDetailsModel.class);
				if (bankCardDetails != null) {
					BankInfoModel bankInfo = bankCardDetails.getBankInfo();
					if (bankInfo != null) {
						String bankNo = bankInfo.getBankNo();
						// The bank number is set even when null or empty, while an empty branch
						// keeps the text already shown.
						bankNoView.setText(bankNo);
						String branch = bankInfo.getBranch();
						if (!TextUtils.isEmpty(branch)) {
							branchView.setText(branch);
						}
					}
				}
			}
		}
	}

	@Override
	public final void onError(VolleyError error) {

	}
}
