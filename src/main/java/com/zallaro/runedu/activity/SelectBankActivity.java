/*
 * Lets the user choose a card-issuing bank from a list. It prefers a copy stored in preferences
 * under "banklist" and asks the server only when that copy is missing or empty. The position
 * passed in as "selectPosition" is marked before the adapter is built. Save and item taps go to
 * separate listeners that receive this activity.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zallaro.runedu.R;
import com.zallaro.runedu.adapter.BankAdapter;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.user.BankInfo;

import java.lang.reflect.Type;
import java.util.List;

public class SelectBankActivity extends TopBaseActivity {

	ListView bankListView;
	BankAdapter bankAdapter;
	List<BankInfo> banks;
	int selectedPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bank);
		setTitleText("选择发卡银行");
		showBackButton();
		
		showSaveButton();
		
		bankListView = (ListView) findViewById(R.id.bank_list);
		
		if (getIntent() != null) {
			// Defaults to -1, so when the extra is absent no bank is marked.
			selectedPosition = getIntent().getIntExtra("selectPosition", -1);
		}
		
		loadBanks();
	}
	
	private void loadBanks(){
		bankListView.setOnItemClickListener(new BankItemClickListener(this));
		String banksText = PreferenceUtils.getString(this, "banklist");
		Type type = new BankListTypeToken(this).getType();
		Gson gson = new Gson();
		// Gson yields null for a null or empty string, which the check below treats the same as an
		// empty list.
		banks = gson.fromJson(banksText, type);
		if (banks != null && banks.size() > 0) {
			markSelected();
			bankAdapter = new BankAdapter(this, banks);
			bankListView.setAdapter(bankAdapter);
		} else {
			new ApiRequester().doRequest(this, 1, 0, 1, "/wallet/getbanklist", 1, null, "getbanklist", true, new BankListCallback(this));
		}
	}
	
	public void showSaveButton(){
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("保存");
		rightButton.setOnClickListener(new BankSelectConfirmListener(this));
	}
	
	final void markSelected(){
		// Resets every flag, leaving at most the one at selectedPosition set. For example, 2 marks
		// only the third bank, and -1 clears them all.
		for (int i = 0; i < banks.size(); i++) {
			if (i == selectedPosition) {
				banks.get(i).setSelect(true);
			} else {
				banks.get(i).setSelect(false);
			}
		}
	}
}
