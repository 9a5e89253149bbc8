/*
 * A single TextView shows the state text, with the last-update label on a second line when one is
 * set.
 */
package com.zallaro.runedu.view.pull;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Header or footer of a pull list: a state line and the last update label.
 */
public class LoadingLayout extends TextView {
	private String state = "";
	private String lastUpdate = "";

	public LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
	}

	void setState(String state) {
		this.state = state;
		// Rebuilds the whole text each time: state "A" with label "B" shows "A", a line break,
		// then "B".
		setText(lastUpdate.length() == 0 ? state : state + "\n" + lastUpdate);
	}

	public void setLastUpdatedLabel(String label) {
		// null clears the label, and the stored state is redrawn with the new label.
		lastUpdate = label == null ? "" : label;
		setState(state);
	}
}
