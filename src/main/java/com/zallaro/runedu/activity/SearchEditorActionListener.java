/*
 * Starts a Baidu suggestion search for the typed keyword in 深圳 when the keyboard's search action
 * or Enter is pressed, closing the keyboard first. Other actions return false and fall through to
 * the default handling.
 */
package com.zallaro.runedu.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zallaro.runedu.utils.InputUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final BaiduMapSerchActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	SearchEditorActionListener(BaiduMapSerchActivity activity) {
		this.activity = activity;
	}
	/**
	 * 重写OnEditorActionListener接口中onEditorAction方法
	 * @param v
	 * @param actionId
	 * @param event
	 * @return
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event is null for plain IME actions, so it is checked before its key code is read.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			InputUtils.toggleKeyboard(activity.keywordInput, "close");
			activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(activity.keywordInput.getText().toString()).city("深圳"));
			return true;
		}
		return false;
	}

}
