/*
 * Shows one bank card's name, number and logo from the UserAccount passed as the "account" extra,
 * and puts a delete button at the top right. The button's listener holds this activity; deleteCard
 * posts to /wallet/delete with an empty parameter map and hands the response to
 * BankCardDeleteCallback.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.vo.user.BankInfo;
import com.zallaro.runedu.vo.user.UserAccount;

import java.util.HashMap;

/**
 * @ClassName: BankCardInfoActivity 
 * @Description: 银行卡详情
 *
 */
public class BankCardInfoActivity extends TopBaseActivity {

	private TextView bankNameView;
	private TextView bankNoView;
	private ImageView bankLogoView;
	
	/** 保存了银行卡信息 **/
	private UserAccount account;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_detail);
		setTitleText("银行卡详情");
		showBackButton();
		showDeleteButton();
		
		bindViews();
		loadBankInfo();
	}
	
	private void bindViews() {
		bankNameView = (TextView)findViewById(R.id.bank_name);
		bankNoView = (TextView)findViewById(R.id.bank_no);
		bankLogoView = (ImageView)findViewById(R.id.bank_logo);
	}
		
	private void loadBankInfo() {
		Intent intent = getIntent();
		if(intent != null) {
			// The launching intent is expected to carry extras; when the "account" entry is absent
			// the views keep their layout defaults.
			account = (UserAccount)intent.getExtras().getSerializable("account");
			if(account != null) {
				BankInfo bankInfo = account.getBankInfo();
				// The same drawable serves as placeholder and error image, and loadImage does
				// nothing for an empty logo URL.
				loadImage(bankInfo.getLogoUrl(), bankLogoView, R.drawable.bank_logo_alipay, R.drawable.bank_logo_alipay);
				bankNameView.setText(bankInfo.getBankName());
				bankNoView.setText(bankInfo.getBankNo());
			}
		}		
	}
	
	/**
	 * 删除银行卡
	 */
	final void deleteCard() {
		ApiRequester requester = new ApiRequester();
		requester.requestHttp(this, 0, 1, "/wallet/delete", 
				new HashMap<String,String>(), "delete");
		
		requester.setCallback(new BankCardDeleteCallback(this));
	}
	
	/**
	 * 自定义の显示右边删除按钮
	 */
	public void showDeleteButton() {
		// rightButton comes from the top-bar base class, which has to have set it up before
		// onCreate calls this.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("删除银行卡");
		rightButton.setOnClickListener(new BankCardDeleteClickListener(this));
	}	
}
