/*
 * Shows one income-and-expense entry, with its balance, creation time and remark, read from a
 * ShowzhiDetailModel in the intent extras. The back icon finishes the screen through onClick.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.vo.ShowzhiDetailModel;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 收支明细条目详情
 * 
 */
@ContentView(R.layout.activity_shouzhi_detail_item)
public class ShouzhiDetailItemActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.common_titlebar_title)
	private TextView titleView;

	@InjectView(R.id.common_titlebar_lefticon)
	private ImageView backButton;
	

	@InjectView(R.id.shouzhi_balance)
	private TextView balanceView;

	@InjectView(R.id.shouzhi_time)
	private TextView timeView;

	@InjectView(R.id.shouzhi_mark)
	private TextView remarkView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		titleView.setText("详情");

		backButton.setOnClickListener(this);

		Intent data = this.getIntent();

		// If the intent, its extras or the model is missing, the three fields keep their layout
		// defaults and the screen stays open.
		if (data != null) {

			Bundle param = data.getExtras();

			if (param != null) {

				// The model is stored under its own class name, so the caller must use
				// ShowzhiDetailModel.class.getName() as the extra key.
				ShowzhiDetailModel detail = (ShowzhiDetailModel)param.getSerializable(ShowzhiDetailModel.class
						.getName());

				if (detail != null) {

					balanceView.setText(detail.getBalance());
					timeView.setText(detail.getCreateTime());
					remarkView.setText(detail.getRemark());
					
				}
			}

		}

	}

	@Override
	public void onClick(View clickedView) {

		switch (clickedView.getId()) {

		case R.id.common_titlebar_lefticon: {
			this.finish();

		}
			break;
		}

	}

}
