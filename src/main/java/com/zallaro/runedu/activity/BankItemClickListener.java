/*
 * Handles a tap in the bank list by making the tapped row the selected bank and pushing the
 * updated list and position to the adapter.
 */
package com.zallaro.runedu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final SelectBankActivity activity;

	BankItemClickListener(SelectBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.v("mBankLists", activity.banks.size() + "");
		activity.selectedPosition = position;
		// Every other bank is cleared, so after a tap exactly one entry has select set.
		for (int i = 0; i < activity.banks.size(); i++) {
			if (i == position) {
				activity.banks.get(i).setSelect(true);
			} else
				activity.banks.get(i).setSelect(false);
		}
		activity.bankAdapter.updateBanks(activity.banks, activity.selectedPosition);
	}
}
