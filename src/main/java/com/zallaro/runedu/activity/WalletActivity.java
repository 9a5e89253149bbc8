/*
 * Shows the user's wallet: the balance, the expected and total income, and a two-tab panel for the
 * Alipay or bank-card withdrawal account, from which the user can add, view or withdraw. onCreate
 * either shows a locked empty state for institution users, or wires up the clicks, builds a bottom
 * action sheet and calls loadWallet. The server reply arrives in onSuccess, which stores the
 * parsed WalletModel in the wallet field and redraws whichever tab currentTab selects. Every child
 * screen is started for a result, and onActivityResult maps the request code back to a tab and
 * reloads the wallet so changes appear on return.
 */
package com.zallaro.runedu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.AccountMasker;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.BankInfoModel;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;
import com.zallaro.runedu.vo.WalletModel;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity implements android.view.View.OnClickListener, ApiCallback {

  /**
   * Request codes also pick the tab to show on return: 100 and 300 map to tab 0 (Alipay), and 200
   * and 400 map to tab 1 (bank card).
   */
  private static final int REQUEST_CODE_GET_ALIPAY = 100;
  private static final int REQUEST_CODE_ALIPAY_DETAILS = 300;
  private static final int REQUEST_CODE_GET_BANKCARD = 200;
  private static final int REQUEST_CODE_BANKCARD_DETAILS = 400;
  @InjectView(R.id.title_text)
  TextView titleText;
  //账户金额
  @InjectView(R.id.balance_text)
  TextView balanceText;
  //预期收入
  @InjectView(R.id.expected_income_text)
  TextView expectedIncomeText;
  //累计收入
  @InjectView(R.id.total_income_text)
  TextView totalIncomeText;
  @InjectView(R.id.tab_alipay_icon)
  ImageView alipayTabIcon;
  @InjectView(R.id.tab_bank_icon)
  ImageView bankTabIcon;
  @InjectView(R.id.details)
  ImageView detailsIcon;
  //支付宝
  @InjectView(R.id.tab_alipay_text)
  TextView alipayTabText;
  // 银行卡
  @InjectView(R.id.tab_bank_text)
  TextView bankTabText;
  @InjectView(R.id.tab_indicator)
  ImageView tabIndicator;
  @InjectView(R.id.account_logo)
  ImageView accountLogo;
  @InjectView(R.id.account_text)
  TextView accountText;
  @InjectView(R.id.account_layout)
  RelativeLayout accountLayout;
  @InjectView(R.id.cash_btn)
  Button withdrawButton;
  @InjectView(R.id.add_account)
  ImageView addAccountButton;
  @InjectView(R.id.cash_tip)
  TextView withdrawTipText;

  /**
   * 0 is the Alipay tab and 1 is the bank tab. It starts at the int default of 0, so the first
   * load shows Alipay, and tab clicks compare against it so that tapping the active tab does
   * nothing.
   */
  private int currentTab;
  /**
   * Sent as the "type" extra to both add-account screens, and never reassigned in this class.
   */
  private int accountType = 1;
  /**
   * Created once in onCreate, only on the non-institution path, and reused for every withdraw tap.
   */
  AlertDialog actionDialog;

  /**
   * Holds the last successful reply and stays null until then, which is why the show methods and
   * the withdraw rows check it before use.
   */
  WalletModel wallet;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Institution users get the empty-state view and an early return, so no listeners, action
    // sheet or wallet request are ever set up for them.
    if (MyApp.getInstance().isInstitutionUser()) {//机构用户

      titleText.setText(getString(R.string.wallet));

      findViewById(R.id.cash_tip).setVisibility(View.GONE);

      findViewById(R.id.account).setVisibility(View.GONE);

      findViewById(R.id.cash).setVisibility(View.GONE);

      findViewById(R.id.no_accout).setVisibility(View.VISIBLE);

      ImageView emptyIco = (ImageView) findViewById(R.id.empty_img);
      TextView emptyText = (TextView) findViewById(R.id.empty_text);

      emptyIco.setImageResource(R.drawable.ic_empty_locked);
      emptyText.setText("对不起,机构用户暂无法使用钱包");

      return;
    }

    titleText.setText(getString(R.string.wallet));
    withdrawTipText.setVisibility(View.VISIBLE);

    withdrawButton.setOnClickListener(this);
    accountLayout.setOnClickListener(this);
    alipayTabIcon.setOnClickListener(this);
    bankTabIcon.setOnClickListener(this);
    detailsIcon.setOnClickListener(this);
    alipayTabText.setOnClickListener(this);
    bankTabText.setOnClickListener(this);
    tabIndicator.setOnClickListener(this);
    withdrawTipText.setOnClickListener(this);

    addAccountButton.setOnClickListener(this);

    LinearLayout addLayout =
        (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_action_sheet, null);

    TextView addAlipay = (TextView) addLayout.findViewById(R.id.add_alipay);
    TextView addBank = (TextView) addLayout.findViewById(R.id.add_bank);
    TextView actionCancel = (TextView) addLayout.findViewById(R.id.action_cancel);

    addAlipay.setOnClickListener(this);
    addBank.setOnClickListener(this);
    actionCancel.setOnClickListener(this);

    // The sheet's rows (add_alipay, add_bank, action_cancel) share this activity's onClick. Bottom
    // gravity plus the window animation make the dialog appear at the foot of the screen.
    actionDialog = new AlertDialog.Builder(this).setView(addLayout).create();
    Window dialogWindow = actionDialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM);
    dialogWindow.setWindowAnimations(R.style.DialogAnimation);

    // The cached profile disables the details tip for teachers who belong to a group. If the
    // preference is empty or parsing returns null, the tip stays enabled.
    String personJson = PreferenceUtils.getString(this, "com.key.personInfo");
    if (!TextUtils.isEmpty(personJson)) {

      TeacherModel model = JsonUtils.fromJson(personJson, TeacherModel.class);
      if (model != null) {
        withdrawTipText.setEnabled(!model.isBelongGroup());
      }
    }

    loadWallet();
  }

  /**
   * Failures are ignored, and the screen keeps whatever values it last showed.
   */
  @Override
  public final void onError(VolleyError error) {

  }

  /**
   * The reply comes back through onSuccess because this activity is registered as the callback.
   * Both numeric arguments are 0, and no parameters are sent.
   */
  private void loadWallet() {

    ApiRequester request = new ApiRequester();
    request.setCallback(this);

    request.requestHttp(this, 0, 0, "/wallet/queryaccount", null, this);
  }

  @Override
  public final void onSuccess(int type, JSONObject result, Msg msg) {
    // Only code 200 with a non-empty body replaces wallet. A null parse leaves the previous wallet
    // and the views untouched.
    if (msg != null && msg.getCode() == 200) {

      if (result == null) {
        return;
      }

      String json = result.toString();

      if (TextUtils.isEmpty(json)) {
        return;
      }

      WalletModel wallet = JsonUtils.fromJson(json, WalletModel.class);

      if (wallet != null) {
        this.wallet = wallet;
        //账户余额
        balanceText.setText(AccountMasker.formatMoney(wallet.getBalance()));

        expectedIncomeText.setText(AccountMasker.formatMoney(wallet.getExpectedIncome()));

        totalIncomeText.setText(AccountMasker.formatMoney(wallet.getTotalIncome()));

        // Redraws the current tab, so after onActivityResult changes currentTab and reloads, the
        // matching account panel shows the fresh data.
        if (currentTab == 0) {
          showAlipayAccount();
        } else if (currentTab == 1) {
          showBankAccount();
        }
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // The result code is not checked, so the wallet reloads even when the child screen was
    // cancelled. Unknown request codes are ignored.
    if (requestCode == REQUEST_CODE_GET_ALIPAY
        || requestCode == REQUEST_CODE_GET_BANKCARD
        || requestCode == REQUEST_CODE_ALIPAY_DETAILS
        || requestCode == REQUEST_CODE_BANKCARD_DETAILS) {

      // For example, returning from a bank withdrawal started with code 200 sets currentTab to 1
      // before the reload.
      if (requestCode == REQUEST_CODE_GET_ALIPAY || requestCode == REQUEST_CODE_ALIPAY_DETAILS) {
        currentTab = 0;
      } else if (requestCode == REQUEST_CODE_GET_BANKCARD
          || requestCode == REQUEST_CODE_BANKCARD_DETAILS) {
        currentTab = 1;
      }

      loadWallet();
    }
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {

      case R.id.cash_tip:

        startActivity(new Intent(this, ShouzhiDetailsActivity.class));
        break;

      case R.id.tab_alipay_text:
      case R.id.tab_bank_text:

        TextView textView = (TextView) v;

        // The tab views' left edges serve as the animation offsets. fillAfter keeps the indicator
        // drawn at its end position, although its layout position never changes.
        int bankLeft = bankTabText.getLeft();
        int bankRight = bankTabText.getRight();

        int alipayLeft = alipayTabText.getLeft();
        int alipayRight = alipayTabText.getRight();
        if (textView.getId() == R.id.tab_alipay_text) {

          // Acts only on a real change from the bank tab, so repeated taps on Alipay restart no
          // animation.
          if (currentTab == 1) {

            TranslateAnimation translate = new TranslateAnimation(bankLeft, alipayLeft, 0, 0);
            translate.setDuration(200L);
            translate.setFillAfter(true);

            tabIndicator.startAnimation(translate);

            currentTab = 0;

            // 点亮文字
            alipayTabText.setTextColor(getResources().getColor(R.color.tab_color));
            bankTabText.setTextColor(Color.BLACK);

            showAlipayAccount();
          }
        } else if (textView.getId() == R.id.tab_bank_text) {

          // Acts only when moving away from the Alipay tab.
          if (currentTab == 0) {

            TranslateAnimation translate =
                new TranslateAnimation(0, bankLeft, 0, 0);
            translate.setDuration(200L);
            translate.setFillAfter(true);

            tabIndicator.startAnimation(translate);

            currentTab = 1;

            bankTabText.setTextColor(getResources().getColor(R.color.tab_color));
            alipayTabText.setTextColor(Color.BLACK);

            showBankAccount();
          }
        }
        break;
      case R.id.add_account:

        // Opens the add screen that matches the visible tab, and its request code later selects
        // that same tab again.
        if (currentTab == 0) {

          Intent addAlipayIntent = new Intent(this, AddAlipayDetailsActivity.class);
          addAlipayIntent.putExtra("type", accountType);

          startActivityForResult(addAlipayIntent, REQUEST_CODE_GET_ALIPAY);
        } else if (currentTab == 1) {

          Intent addBankIntent = new Intent(this, AddBankCardDetailsActivity.class);
          addBankIntent.putExtra("type", accountType);

          startActivityForResult(addBankIntent, REQUEST_CODE_GET_BANKCARD);
        }
        break;
      case R.id.cash_btn:

        // The guard keeps a double tap from showing the sheet twice.
        if (!actionDialog.isShowing()) {
          actionDialog.show();
        }
        break;
      case R.id.account_layout:

        // The account row opens the detail screen for the visible tab, passing the whole current
        // wallet, which may still be null.
        if (currentTab == 0) {

          Intent alipayDetailsIntent = new Intent(this, AlipayDetailsActivity.class);
          alipayDetailsIntent.putExtra("wallet", wallet);

          startActivityForResult(alipayDetailsIntent, REQUEST_CODE_ALIPAY_DETAILS);
        } else if (currentTab == 1) {

          Intent bankDetailsIntent = new Intent(this, BankCardDetailsActivity.class);
          bankDetailsIntent.putExtra("wallet", wallet);

          startActivityForResult(bankDetailsIntent, REQUEST_CODE_BANKCARD_DETAILS);
        }
        break;
      case R.id.add_alipay:
      case R.id.add_bank:

        // If the wallet has not loaded yet, nothing is started and control falls through to
        // dismiss the sheet.
        if (wallet != null) {

          int requestCode = -1;
          if (v.getId() == R.id.add_alipay) {

            String alipayAccount = wallet.getAliPayAccount();
            // A missing account shows a toast and returns, which also skips the dismiss below, so
            // the sheet stays open.
            if (TextUtils.isEmpty(alipayAccount)) {

              ToastUtils.showToast(this, "您未添加支付宝提现账号,请先添加后再操作提现");
              return;
            }

            requestCode = REQUEST_CODE_GET_ALIPAY;
          }
          if (v.getId() == R.id.add_bank) {

            BankInfoModel bankInfo = wallet.getBankInfo();
            // A bank entry counts as present only when bankInfo exists and its bank name is
            // non-empty, the same test showBankAccount uses.
            if (bankInfo == null) {

              ToastUtils.showToast(this, "您未添加银行提现账号,请先添加后再操作提现");
              return;
            }

            String bankName = bankInfo.getBankName();
            if (TextUtils.isEmpty(bankName)) {

              ToastUtils.showToast(this, "您未添加银行提现账号,请先添加后再操作提现");
              return;
            }
            requestCode = REQUEST_CODE_GET_BANKCARD;
          }
          // The clicked row's view id is passed as "id". The request code chosen above makes the
          // return switch to the matching tab.
          Intent withdrawIntent = new Intent(this, GetMoneyActivity.class);
          withdrawIntent.putExtra("id", v.getId());
          withdrawIntent.putExtra("wallet", wallet);

          startActivityForResult(withdrawIntent, requestCode);
        }
        // 继续执行，关闭弹出菜单
      case R.id.action_cancel:

        if (actionDialog.isShowing()) {
          actionDialog.dismiss();
        }
        break;
    }
  }

  public void onBack(View view) {

    finish();
  }

  /**
   * First resets the panel to the no-account state: add button shown, account row hidden and
   * generic card logo. It leaves it that way if the wallet is null or has no bank name.
   */
  private void showBankAccount() {
    //账户栏显示添加按钮
    if (addAccountButton.getVisibility() == View.GONE) {

      addAccountButton.setVisibility(View.VISIBLE);
    }
    //账号详细信息
    if (accountLayout.getVisibility() == View.VISIBLE) {

      accountLayout.setVisibility(View.GONE);
    }

    accountLogo.setImageResource(R.drawable.ic_bankcard);

    if (wallet == null) {
      return;
    }
    BankInfoModel bankInfo = wallet.getBankInfo();
    if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getBankName())) {

      String logoUrl = bankInfo.getLogoUrl();
      if (!TextUtils.isEmpty(logoUrl)) {

        // The remote logo replaces the default icon only when a URL is present; otherwise
        // ic_bankcard stays.
        loadImage(logoUrl, accountLogo, 0, 0);
      }
      //账户号码
      String cardNo = bankInfo.getBankNo();
      //开户行
      String branch = bankInfo.getBranch();

      // Builds the branch and card number on separate lines: branch "A" and number "123" give
      // "A\n123". An empty part is left out, so the text may be a single line or empty.
      StringBuffer sb = new StringBuffer();

      if (!TextUtils.isEmpty(branch)) {
        sb.append(branch).append("\n");
      }

      if (!TextUtils.isEmpty(cardNo)) {

        sb.append(cardNo);
      }
      //账户信息
      accountText.setText(sb.toString());
      //添加账户按钮是否显示
      if (addAccountButton.getVisibility() == View.VISIBLE) {
        // Once an account is shown, the add button is hidden, so the two views are never visible
        // together after this point.
        addAccountButton.setVisibility(View.GONE);
      }
      //详细账户是否显示
      if (accountLayout.getVisibility() == View.GONE) {
        accountLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Same reset-then-fill pattern as showBankAccount, using the Alipay account string. An empty
   * string keeps the add button in place of the account row.
   */
  private void showAlipayAccount() {
    //加账户
    if (addAccountButton.getVisibility() == View.GONE) {

      addAccountButton.setVisibility(View.VISIBLE);
    }
    //账户信息
    if (accountLayout.getVisibility() == View.VISIBLE) {

      accountLayout.setVisibility(View.GONE);
    }

    accountLogo.setImageResource(R.drawable.ic_alipay);
    if (wallet == null) {
      return;
    }

    String alipayAccount = wallet.getAliPayAccount();
    if (!TextUtils.isEmpty(alipayAccount)) {
      //账户信息
      accountText.setText(alipayAccount);

      if (addAccountButton.getVisibility() == View.VISIBLE) {

        addAccountButton.setVisibility(View.GONE);
      }
      //账户信息是否显示
      if (accountLayout.getVisibility() == View.GONE) {
        accountLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
