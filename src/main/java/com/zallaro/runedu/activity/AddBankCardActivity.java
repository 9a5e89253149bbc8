/*
 * Lets the teacher add a bank card: it shows the stored name, takes a card number and gets the
 * bank from SelectBankActivity, started for result with request code 1000. The save button checks
 * that a number was entered, that its length is in range and that a bank was chosen. Only then
 * does submitBankCard send bankId and the space-stripped number to "/wallet/add", with
 * AddBankCardCallback handling the reply. selectPosition and selectedBank carry the chosen bank
 * between the picker and this screen, so the picker reopens at the last choice.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.TeacherModel;
import com.zallaro.runedu.vo.user.BankInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @category 添加银行卡界面展示
 * 
 */
public class AddBankCardActivity extends TopBaseActivity implements
		View.OnClickListener {
	private TextView nameText;
	EditText cardNumberEdit;
	private TextView bankText;
	private LinearLayout selectBankLayout;
	private Button submitButton;
	private TeacherModel teacher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_my_bankcard);
		setTitleText("添加银行卡");
		showBackButton();
		bindViews();
		loadTeacher();
	}

	private void bindViews() {
		nameText = (TextView) findViewById(R.id.add_my_bankcard_username);
		cardNumberEdit = (EditText) findViewById(R.id.add_my_bankcard_id_number);
		bankText = (TextView) findViewById(R.id.add_my_bankcard_bank);
		selectBankLayout = (LinearLayout) findViewById(R.id.add_my_bankcard_bank_layout);
		submitButton = (Button) findViewById(R.id.add_my_bankcard_save);
		submitButton.setOnClickListener(this);
		selectBankLayout.setOnClickListener(this);
	}

	private void loadTeacher() {
		String personInfo = PreferenceUtils.getString(this,
				"com.key.personInfo");
		teacher = JsonUtils.fromJson(personInfo, TeacherModel.class);
		nameText.setText(teacher.getName());
		cardNumberEdit.addTextChangedListener(new BankCardTextWatcher(this));
	}

	private void submitBankCard() {
		ApiRequester saveRequester = new ApiRequester();
		Map<String, String> submitParams = new HashMap<String, String>();
		submitParams.put("bankId", selectedBank.getId() + "");
		// Spaces are removed only here, so the number sent contains no spaces even if the field
		// shows them.
		submitParams.put("bankNo", cardNumberEdit.getText().toString().trim()
				.replace(" ", ""));
		saveRequester.requestHttp(this, 0,
				1, "/wallet/add", submitParams, "wallet");
		saveRequester.setCallback(new AddBankCardCallback(this));
	}

	/**
	 * -1 means no bank has been picked yet; this value is passed to the picker so it can mark the
	 * current choice.
	 */
	private int selectPosition = -1;
	private BankInfo selectedBank;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_my_bankcard_bank_layout: {
			Intent i = new Intent(this, SelectBankActivity.class);
			i.putExtra("selectPosition", selectPosition);
			startActivityForResult(i, 1000);
			break;
		}
		case R.id.add_my_bankcard_save: {
			// The length is measured on the trimmed text, which still holds any inner spaces, so
			// the 18 to 27 range counts them.
			String cardNumber = cardNumberEdit.getText().toString().trim();
			int length = cardNumber.length();
			if (length == 0) {
				ToastUtils.showToast(this, "卡号不能为空");
			} else {
				// Example: a 16-digit number typed without spaces has length 16 and is rejected as
				// "卡号不合法"; "6222 0212 3456 7890 123" has length 23 and passes.
				if (length > 27 || length < 18) {
					Log.e("length", length + "");
					ToastUtils.showToast(this, "卡号不合法");
				} else {
					if (selectedBank == null) {
						ToastUtils.showToast(this, "请选择发卡银行");
					} else {
						submitBankCard();
					}
				}
			}
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000: {
			// Only result code 1 is accepted; any other code, such as RESULT_CANCELED (0) after a
			// back press, keeps the previous choice.
			if (resultCode == 1) {
				if (data != null) {
					selectPosition = data.getIntExtra("selectPosition", -1);
					// The bank comes as a Serializable extra under "BankInfo". If it is missing,
					// selectedBank becomes null and the next save asks for a bank again, even
					// though bankText still shows the old name.
					selectedBank = (BankInfo) data.getExtras().getSerializable(
							"BankInfo");
					if (selectedBank != null) {
						bankText.setText(selectedBank.getBankName());
					}
				}
			}
			break;
		}
		}
	}
}
