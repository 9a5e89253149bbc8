/*
 * Click handler that sends any click on its view to BankCardInfoActivity.deleteCard; which view
 * was clicked is ignored.
 */
package com.zallaro.runedu.activity;

import android.view.View;

class BankCardDeleteClickListener implements View.OnClickListener
{
	final BankCardInfoActivity activity;
	/**
	 * 构造函数
	 * @param activity
	 */
	BankCardDeleteClickListener(BankCardInfoActivity activity){
		this.activity = activity;
	}
	/**
	 * 重写OnClickListener方法
	 * @param  v v
	 */
	@Override
	public void onClick(View v)
	{
		
		activity.deleteCard();
	}

}
