/*
 * Robolectric tests that drive two wallet flows, the one built on MyWalletActivity and the one
 * built on WalletActivity, by clicking their views. Each test then checks both the texts on screen
 * and the server's own answers to direct Screens.call requests. Every test starts from the login
 * in the @Before method and expects the same account: balance 1200.00, income 5600.00, no bank
 * card, no Alipay account, and 123456 as the pay password. A typical step clicks a view, takes the
 * Intent the shadow activity recorded, launches it with Screens.launch and waits with
 * Screens.settle before reading. Server changes persist within a test, so later balance checks
 * count earlier withdrawals.
 */
package com.zallaro.runedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallaro.runedu.activity.AddAlipayDetailsActivity;
import com.zallaro.runedu.activity.AddBankCardActivity;
import com.zallaro.runedu.activity.AddBankCardDetailsActivity;
import com.zallaro.runedu.activity.AlipayDetailsActivity;
import com.zallaro.runedu.activity.BankCardDetailsActivity;
import com.zallaro.runedu.activity.DelAccountActivity;
import com.zallaro.runedu.activity.GetMoneyActivity;
import com.zallaro.runedu.activity.MyWalletActivity;
import com.zallaro.runedu.activity.ShouzhiDetailItemActivity;
import com.zallaro.runedu.activity.ShouzhiDetailsActivity;
import com.zallaro.runedu.activity.TransactionDetailsAcitivity;
import com.zallaro.runedu.activity.WalletActivity;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.ShowzhiDetailModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Wallet jobs (issue 8) against the replacement API server, logged in as the data file's teacher. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	/**
	 * The Robolectric application, used to build intents for screens opened directly and to read
	 * and write stored preferences.
	 */
	private Context app;

	/**
	 * Runs before every test in this order: servers, then the application, then the login, so each
	 * test begins logged in.
	 */
	@Before
	public void login() throws Exception {
		Screens.startServers();
		app = RuntimeEnvironment.getApplication();
		Screens.logIn();
	}

	/**
	 * With no card bound, the add-card row shows, the card row is hidden, and tapping withdraw
	 * only raises a toast asking for a card.
	 */
	@Test
	public void overviewShowsBalanceIncomeAndTheAddCardRow() throws Exception {
		Activity wallet = Screens.open(MyWalletActivity.class);
		List<String> texts = Screens.texts(wallet);
		// The list of texts is the failure message, so a failing run prints what the screen
		// showed.
		assertTrue(texts.toString(), texts.contains("1200.00") && texts.contains("5600.00"));
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.add_card).getVisibility());
		assertEquals(View.GONE, wallet.findViewById(R.id.card_item).getVisibility());
		assertEquals("请先绑定银行卡", Screens.clickForToast(wallet.findViewById(R.id.withdraw)));
	}

	/**
	 * Withdrawing the full 1200 through the API leaves 0 on the account, so even with a card bound
	 * the withdraw button stops at the no-balance toast.
	 */
	@Test
	public void noBalanceBlocksWithdrawingBeforeTheCardCheck() throws Exception {
		addCard("6222000000001234");
		Screens.call("POST", "/wallet/withdraw", "amount=1200&payPassword=123456");
		Activity wallet = Screens.open(MyWalletActivity.class);
		assertEquals("暂无余额", Screens.clickForToast(wallet.findViewById(R.id.withdraw)));
	}

	/**
	 * The month list loads after launch, hence the extra settle; the month header 2016-02, the
	 * reward type and its +154.40 amount must all appear.
	 */
	@Test
	public void detailsShowTheTransactionsByMonth() throws Exception {
		Activity wallet = Screens.open(MyWalletActivity.class);
		wallet.findViewById(R.id.details_query).performClick();
		Intent next = shadowOf(wallet).getNextStartedActivity();
		assertEquals(TransactionDetailsAcitivity.class.getName(), next.getComponent().getClassName());
		Activity details = Screens.launch(next, 500);
		Screens.settle(1500);
		List<String> texts = Screens.texts(details);
		assertTrue(texts.toString(), texts.contains("2016-02") && texts.contains("奖励") && texts.contains("+154.40"));
	}

	/**
	 * Traces 1200.00 - 100 = 1100.00: the wallet passes its balance as the string extra "balance",
	 * the withdraw screen turns it into the hint's limit, and after the pay password the server
	 * holds 1100.00.
	 */
	@Test
	public void withdrawalLowersTheBalanceAndShowsAsATransaction() throws Exception {
		addCard("6222000000001234");
		Activity wallet = Screens.open(MyWalletActivity.class);
		wallet.findViewById(R.id.withdraw).performClick();
		Intent next = shadowOf(wallet).getNextStartedActivity();
		assertEquals("1200.00", next.getStringExtra("balance"));
		Activity withdraw = Screens.launch(next, 500);
		assertEquals("本次最多可提现1200.00元", ((EditText) withdraw.findViewById(R.id.get_money_money)).getHint().toString());
		((EditText) withdraw.findViewById(R.id.get_money_money)).setText("100");
		withdraw.findViewById(R.id.get_money_button).performClick();
		enterPayPassword("123456");
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) done.findViewById(R.id.dialog_message_message)).getText().toString().startsWith("提交成功"));
		assertEquals("1100.00", Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("balance").getAsString());
		// The first group's first entry must be this withdrawal, as -100.00 with type 提现, so the
		// list is expected newest first.
		JsonObject last = Screens.call("GET", "/wallet/trans/list", "pageNo=1").getAsJsonObject("b").getAsJsonArray("data")
				.get(0).getAsJsonObject().getAsJsonArray("detail").get(0).getAsJsonObject();
		assertEquals("-100.00", last.get("amount").getAsString());
		assertEquals("提现", last.get("transTypeDesc").getAsString());
	}

	/**
	 * Local checks come in order: 5000 breaks the 3000 cap before the balance is looked at, and
	 * 1500 passes the cap but exceeds the extra's 1200.00.
	 */
	@Test
	public void tooLargeWithdrawalsAreRefused() throws Exception {
		addCard("6222000000001234");
		Activity withdraw = Screens.launch(new Intent(app, GetMoneyActivity.class).putExtra("balance", "1200.00"), 500);
		EditText amount = (EditText) withdraw.findViewById(R.id.get_money_money);
		amount.setText("5000");
		assertEquals("提现金额不能大于3000", Screens.clickForToast(withdraw.findViewById(R.id.get_money_button)));
		amount.setText("1500");
		assertEquals("账户余额不足", Screens.clickForToast(withdraw.findViewById(R.id.get_money_button)));
		// Relaunching with a balance extra of 2000.00 lets 1500 past the local check, so the
		// refusal and the unchanged 1200.00 must come from the server.
		withdraw = Screens.launch(new Intent(app, GetMoneyActivity.class).putExtra("balance", "2000.00"), 500);
		((EditText) withdraw.findViewById(R.id.get_money_money)).setText("1500");
		withdraw.findViewById(R.id.get_money_button).performClick();
		Screens.quiet();
		enterPayPassword("123456");
		assertEquals("账户余额不足", Screens.toast());
		assertEquals("1200.00", Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("balance").getAsString());
	}

	/**
	 * Typed digits are regrouped in fours in the field, yet the server is expected to store the
	 * bare 16 digits.
	 */
	@Test
	public void addBankCardWithTheChosenBank() throws Exception {
		Activity add = Screens.open(AddBankCardActivity.class);
		EditText number = (EditText) add.findViewById(R.id.add_my_bankcard_id_number);
		number.setText("6222000000005678");
		assertEquals("6222 0000 0000 5678", number.getText().toString());
		add.findViewById(R.id.add_my_bankcard_bank_layout).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		Activity banks = Screens.launch(pick, 500);
		Screens.settle(1000);
		ListView list = (ListView) banks.findViewById(R.id.bank_list);
		assertEquals(4, list.getAdapter().getCount());
		// Position 1 of the four listed banks is expected to be 中国建设银行.
		list.performItemClick(null, 1, 1);
		// Confirming returns result code 1 with the choice in the result intent.
		banks.findViewById(R.id.base_right_btn).performClick();
		assertEquals(1, shadowOf(banks).getResultCode());
		// The picker was launched separately, so Robolectric does not route its result back; the
		// test hands it to the add screen itself.
		shadowOf(add).receiveResult(pick, 1, shadowOf(banks).getResultIntent());
		assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.add_my_bankcard_bank)).getText().toString());
		add.findViewById(R.id.add_my_bankcard_save).performClick();
		Screens.settle(1500);
		JsonObject card = Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").getAsJsonObject("bankInfo");
		assertEquals("6222000000005678", card.get("bankNo").getAsString());
		assertEquals("中国建设银行", card.get("bankName").getAsString());
		// A successful save finishes the add screen.
		assertTrue(add.isFinishing());
	}

	/**
	 * Each click shows only the first failing check: empty number, then the 14-digit number, then
	 * a valid number with no bank; none reaches the server, so bankInfo stays JSON null.
	 */
	@Test
	public void cardNumberChecksComeInTheirOrder() throws Exception {
		Activity add = Screens.open(AddBankCardActivity.class);
		View save = add.findViewById(R.id.add_my_bankcard_save);
		assertEquals("卡号不能为空", Screens.clickForToast(save));
		((EditText) add.findViewById(R.id.add_my_bankcard_id_number)).setText("12345678901234");
		assertEquals("卡号不合法", Screens.clickForToast(save));
		((EditText) add.findViewById(R.id.add_my_bankcard_id_number)).setText("6222000000005678");
		assertEquals("请选择发卡银行", Screens.clickForToast(save));
		assertTrue(Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("bankInfo").isJsonNull());
	}

	/**
	 * The card row shows only the last four digits, 尾号1234 for 6222000000001234, while the detail
	 * screen shows the whole number.
	 */
	@Test
	public void viewAndDeleteTheBankCard() throws Exception {
		addCard("6222000000001234");
		Activity wallet = Screens.open(MyWalletActivity.class);
		assertTrue(Screens.texts(wallet).contains("尾号1234"));
		wallet.findViewById(R.id.card_item).performClick();
		Activity info = Screens.launch(shadowOf(wallet).getNextStartedActivity(), 500);
		assertTrue(Screens.texts(info).contains("6222000000001234"));
		// The title bar's right button deletes the card, toasts, and sets result code 1.
		assertEquals("删除成功", Screens.clickForToast(info.findViewById(R.id.base_right_btn)));
		assertEquals(1, shadowOf(info).getResultCode());
		assertTrue(Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("bankInfo").isJsonNull());
	}

	/**
	 * onSure is called directly with a null view. A wrong pay password, 654321, leaves the screen
	 * open with a toast; a second try with 123456 finishes it and stores the account.
	 */
	@Test
	public void otherVersionWalletAddsAndDeletesAnAlipayAccount() throws Exception {
		Activity wallet = Screens.open(WalletActivity.class);
		List<String> texts = Screens.texts(wallet);
		assertTrue(texts.toString(), texts.contains("1200.00") && texts.contains("5600.00"));
		Activity add = Screens.open(AddAlipayDetailsActivity.class);
		((EditText) add.findViewById(R.id.account_edit)).setText("teacher@example.com");
		((AddAlipayDetailsActivity) add).onSure(null);
		Screens.quiet();
		enterPayPassword("654321");
		assertEquals("支付密码错误", Screens.toast());
		((AddAlipayDetailsActivity) add).onSure(null);
		enterPayPassword("123456");
		assertTrue(add.isFinishing());
		assertEquals("teacher@example.com", Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("aliPayAccount").getAsString());
		Activity details = Screens.open(AlipayDetailsActivity.class);
		// The account is masked to its first three characters, 12 asterisks and .com: 19
		// characters minus 3 kept in front and 4 behind.
		assertTrue(Screens.texts(details).toString(), Screens.texts(details).contains("tea************.com"));
		details.findViewById(R.id.delete_button).performClick();
		// Deletion takes the pay password in a field of its own screen rather than in a dialog,
		// and afterwards the server's aliPayAccount is cleared.
		Activity delete = Screens.launch(shadowOf(details).getNextStartedActivity(), 500);
		((EditText) delete.findViewById(R.id.input_password)).setText("123456");
		((DelAccountActivity) delete).onSure(null);
		Screens.settle(1500);
		assertTrue(delete.isFinishing());
		assertEquals("", Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("aliPayAccount").getAsString());
	}

	/**
	 * Bank position 3 is chosen here, and the picker's result is handed back by hand as in
	 * addBankCardWithTheChosenBank.
	 */
	@Test
	public void otherVersionWalletAddsABankCardAndWithdrawsToIt() throws Exception {
		Activity add = Screens.open(AddBankCardDetailsActivity.class);
		((EditText) add.findViewById(R.id.holder_name_edit)).setText("张老师");
		((EditText) add.findViewById(R.id.card_number_edit)).setText("6222000000009999");
		add.findViewById(R.id.bank_select_view).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		Activity banks = Screens.launch(pick, 500);
		Screens.settle(1000);
		((ListView) banks.findViewById(R.id.bank_list)).performItemClick(null, 3, 3);
		banks.findViewById(R.id.base_right_btn).performClick();
		shadowOf(add).receiveResult(pick, 1, shadowOf(banks).getResultIntent());
		add.findViewById(R.id.submit_button).performClick();
		enterPayPassword("123456");
		assertTrue(add.isFinishing());
		Activity details = Screens.open(BankCardDetailsActivity.class);
		assertTrue(Screens.texts(details).contains("6222000000009999"));
		Activity wallet = Screens.open(WalletActivity.class);
		// cash_btn opens a chooser dialog; its add_bank view leads to the bank-card withdraw
		// screen.
		wallet.findViewById(R.id.cash_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.add_bank).performClick();
		Activity withdraw = Screens.launch(shadowOf(wallet).getNextStartedActivity(), 500);
		Screens.settle(1000);
		assertTrue(Screens.texts(withdraw).contains("提现到银行卡，7个工作日内到账"));
		((EditText) withdraw.findViewById(R.id.get_money_money)).setText("200.50");
		withdraw.findViewById(R.id.get_money_button).performClick();
		enterPayPassword("123456");
		// The server balance goes from 1200.00 to 999.50 after the 200.50 withdrawal, so cents are
		// kept.
		assertEquals("999.50", Screens.call("GET", "/wallet/queryaccount", "").getAsJsonObject("b").get("balance").getAsString());
	}

	/**
	 * Without an Alipay account, the Alipay choice in the cash dialog only toasts.
	 */
	@Test
	public void otherVersionWalletNeedsAnAccountAndIsClosedToInstitutionUsers() throws Exception {
		Activity wallet = Screens.open(WalletActivity.class);
		wallet.findViewById(R.id.cash_btn).performClick();
		assertEquals("您未添加支付宝提现账号,请先添加后再操作提现", Screens.clickForToast(ShadowDialog.getLatestDialog().findViewById(R.id.add_alipay)));
		// The stored profile is JSON under com.key.personInfo; setting belongGroup to true and
		// saving it before opening a new WalletActivity makes that screen show the institution
		// message.
		JsonObject profile = JsonParser.parseString(PreferenceUtils.getString(app, "com.key.personInfo")).getAsJsonObject();
		profile.addProperty("belongGroup", true);
		PreferenceUtils.put(app, "com.key.personInfo", profile.toString());
		assertTrue(Screens.texts(Screens.open(WalletActivity.class)).contains("对不起,机构用户暂无法使用钱包"));
	}

	/**
	 * The list shows the seeded reward's remark and amount. The item screen gets its model as an
	 * extra keyed by the model's class name, built here from JSON with Gson.
	 */
	@Test
	public void otherVersionIncomeAndExpenseList() throws Exception {
		Activity list = Screens.open(ShouzhiDetailsActivity.class);
		List<String> texts = Screens.texts(list);
		assertTrue(texts.toString(), texts.contains("优秀教师奖励") && texts.contains("+154.40"));
		ShowzhiDetailModel item = new Gson().fromJson("{\"balance\":\"+40.00\",\"createTime\":\"2016-01-17 10:00:00\",\"remark\":\"课时费\"}",
				ShowzhiDetailModel.class);
		Activity detail = Screens.launch(new Intent(app, ShouzhiDetailItemActivity.class).putExtra(ShowzhiDetailModel.class.getName(), item), 500);
		assertTrue(Screens.texts(detail).containsAll(java.util.Arrays.asList("+40.00", "2016-01-17 10:00:00", "课时费")));
	}

	/**
	 * Binds a card through the API with bankId 1 and requires header code 200, so a failed setup
	 * stops the test here rather than in a later screen check.
	 */
	private void addCard(String number) throws Exception {
		assertEquals(200, Screens.call("POST", "/wallet/add", "bankId=1&bankNo=" + number).getAsJsonObject("h").get("code").getAsInt());
	}

	/** Types the password into the pay-password dialog that is showing and confirms it. */
	private void enterPayPassword(String password) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails at once if no pay-password dialog was shown.
		assertNotNull(dialog);
		// The password goes into the first EditText in the dialog's window.
		Screens.views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits for the server's answer to the confirm.
		Screens.settle(1500);
	}
}
