/*
 * Returns the chosen bank to the caller. The first BankInfo marked as selected goes under
 * "BankInfo" and the selected position under "selectPosition", with result code 1, and then the
 * screen closes.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallaro.runedu.vo.user.BankInfo;

class BankSelectConfirmListener implements android.view.View.OnClickListener {
	final SelectBankActivity activity;

	BankSelectConfirmListener(SelectBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// If no bank is marked, the bundle stays empty and only the position is sent.
		for (int i = 0; i < activity.banks.size(); i++) {
			BankInfo b = activity.banks.get(i);
			if (b.isSelect()) {
				bundle.putSerializable("BankInfo", b);
				break;
			}
		}
		intent.putExtras(bundle);
		intent.putExtra("selectPosition", activity.selectedPosition);
		activity.setResult(1, intent);
		activity.finish();
	}
}
