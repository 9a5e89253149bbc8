/*
 * Shows the user's wallet. loadAccount requests /wallet/queryaccount on create and again on every
 * restart, with WalletLoadCallback given this activity. updateView fills balance, total income and
 * the bound bank card from the account field, and closes the screen when account is null. Clicks
 * open transaction details, withdrawal, card details or card binding. Withdrawal requires a loaded
 * account, a positive balance and a bound card.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.user.BankInfo;
import com.zallaro.runedu.vo.user.UserAccount;

public class MyWalletActivity extends TopBaseActivity implements
		View.OnClickListener {

	private TextView balanceView;
	private TextView detailsView;
	private TextView withdrawView;
	private TextView totalIncomeView;
	private ImageView bankLogoView;
	private RelativeLayout bankCardLayout;
	private TextView bankNameView;
	private TextView bankNoView;
	private LinearLayout addCardLayout;
	/**
	 * Nothing in this class assigns it, so it stays null until set elsewhere; updateView and the
	 * withdraw click both check for null.
	 */
	UserAccount account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		bindViews();
		showBackButton();
		setTitleText("钱包");
		loadAccount();

	}

	private void bindViews() {
		balanceView = (TextView) findViewById(R.id.balance);
		detailsView = (TextView) findViewById(R.id.details_query);
		withdrawView = (TextView) findViewById(R.id.withdraw);
		totalIncomeView = (TextView) findViewById(R.id.shouru);
		bankLogoView = (ImageView) findViewById(R.id.picture);
		bankCardLayout = (RelativeLayout) findViewById(R.id.card_item);
		bankNameView = (TextView) findViewById(R.id.company);
		bankNoView = (TextView) findViewById(R.id.account);
		addCardLayout = (LinearLayout) findViewById(R.id.add_card);
		detailsView.setOnClickListener(this);
		withdrawView.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);
		addCardLayout.setOnClickListener(this);

	}

	/**
	 * A null account finishes the activity instead of showing empty values.
	 */
	final void updateView() {
		if (account == null) {
			finish();
			return;
		}
		balanceView.setText(formatMoney(account.getBalance()));
		totalIncomeView.setText(formatMoney(account.getTotalIncome()));
		// A bound card shows the card row and hides the add-card row; with no card the two swap.
		if (account.getBankInfo() != null) {
			bankCardLayout.setVisibility(View.VISIBLE);
			addCardLayout.setVisibility(View.GONE);
			BankInfo bank = account.getBankInfo();
			loadImage(bank.getLogoUrl(), bankLogoView,
					R.drawable.icon_bank_placeholder,
					R.drawable.icon_bank_placeholder);
			bankNameView.setText(bank.getBankName());
			// Shows the last four characters of the number; for example, "12345678" gives "5678".
			// A number shorter than four characters would throw StringIndexOutOfBoundsException.
			bankNoView.setText("尾号"
					+ bank.getBankNo()
							.substring(bank.getBankNo().length() - 4));
		} else {
			bankCardLayout.setVisibility(View.GONE);
			addCardLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadAccount() {
		ApiRequester requester = new ApiRequester();
		requester.setCallback(new WalletLoadCallback(this));
		// Sends no parameters and uses "queryaccount" as the request tag.
		requester.requestHttp(this, 0, 0,
				"/wallet/queryaccount", null, "queryaccount");
	}

	/**
	 * Returns the value unchanged; a null becomes the text "null" through the concatenation.
	 */
	public static String formatMoney(String string) {
		return string + "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_query:
			Intent i = new Intent(this, TransactionDetailsAcitivity.class);
			startActivity(i);
			break;
		case R.id.withdraw:
			if (account == null) {
				ToastUtils.showToast(this, "网络异常");
				return;
			}
			// Float.parseFloat throws on a null or non-numeric balance. A balance of "0.00" or
			// below shows the no-balance toast.
			if (Float.parseFloat(account.getBalance()) <= 0) {
				ToastUtils.showToast(this, "暂无余额");
				return;
			}
			if (account.getBankInfo() == null) {
				ToastUtils.showToast(this, "请先绑定银行卡");
				return;
			}
			Intent j = new Intent(this, GetMoneyActivity.class);
			// Passes the balance string as it is, without the parsed float.
			j.putExtra("balance", account.getBalance()); // 直接传金额余额
			startActivity(j);
			break;
		case R.id.card_item:
			Intent k = new Intent(this, BankCardInfoActivity.class);
			Bundle bundle = new Bundle();
			// If the account has not loaded yet, null is put into the bundle.
			bundle.putSerializable("account", account);
			k.putExtras(bundle);
			startActivityForResult(k, bankCardRequestCode);
			break;
		case R.id.add_card:
			startActivity(new Intent(this, AddBankCardActivity.class));
			break;
		default:
			break;
		}

	}

	/**
	 * Request code for BankCardInfoActivity, matched in onActivityResult.
	 */
	public static int bankCardRequestCode = 10000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK from the card screen, the card row is swapped for the add-card row right
		// away instead of waiting for a reload.
		if (requestCode == bankCardRequestCode && resultCode == RESULT_OK) {
			bankCardLayout.setVisibility(View.GONE);
			addCardLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRestart() {
		// 重新加载账户信息
		loadAccount();
		super.onRestart();
	}
}
