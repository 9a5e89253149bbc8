package com.zallaro.runedu.view;

import android.widget.CompoundButton;

import com.zallaro.runedu.vo.AreaInfo;

/**
 * Enforces the selection rules on dialog.selectedAreas whenever a row's checkbox changes.
 */
class AreaCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final AreaAdapter adapter;
	private final int position;

	AreaCheckListener(AreaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// "全部" (all) excludes any other selection; the first item is "全部"
		for (AreaInfo selection : adapter.dialog.selectedAreas) {
			if ("全部".equals(selection.name)) {
				if (!isChecked) {
					// The loop ends after the removal, since the list it walks has changed.
					adapter.dialog.selectedAreas.remove(adapter.dialog.areas
							.get(position));
					break;
				} else {
					// setChecked(false) calls this listener again with isChecked false before the
					// return.
					buttonView.setChecked(false);
					return;
				}
			} else if (position == 0) {
				buttonView.setChecked(false);
				return;
			}
		}

		// at most three areas may be selected
		if (adapter.dialog.selectedAreas.size() >= 3) {
			if (isChecked) {
				buttonView.setChecked(false);
				return;
			} else {
				adapter.dialog.selectedAreas.remove(adapter.dialog.areas
						.get(position));
			}
		}

		// Removal uses AreaInfo equality, so the entries must be the same objects taken from areas
		// or equal to them.
		if (isChecked)
			adapter.dialog.selectedAreas.add(adapter.dialog.areas.get(position));
		else
			adapter.dialog.selectedAreas.remove(adapter.dialog.areas
					.get(position));
	}
}
