package com.zallaro.runedu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zallaro.runedu.R;

/**
 * Removes spaces from the nickname as it is typed and toggles the clear button.
 */
class NicknameTextWatcher implements TextWatcher {
	/**
	 * 修改用户名
	 */
	final EditNicknameActivity activity;
	
	/**
	 * 构造方法
	 * @param activity
	 */
	NicknameTextWatcher(EditNicknameActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 重写onTextChanged方法
	 * @param s 输入的字符串
	 * @param start
	 * @param before
	 * @param count
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 重写afterTextChanged方法，去掉空格并根据内容显示或隐藏清除按钮
	 * @param s 输入的字符串
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String oldNickname = s.toString();

		if (oldNickname.indexOf(" ") != -1) {
			String newNickname = oldNickname.replace(" ", "");
			// setText fires this watcher again. The second pass finds no spaces, so it does not
			// loop.
			activity.nicknameInput.setText(newNickname);
			// Puts the cursor at the end of the cleaned text.
			activity.nicknameInput.setSelection(newNickname.length());
		}

		// The clear button is visible only while the input holds text.
		View view = activity.findViewById(R.id.activity_edit_nickname_clear);
		view.setVisibility(!TextUtils.isEmpty(activity.nicknameInput.getText().toString()) ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * 重写beforeTextChanged方法
	 * @param s 输入的字符串
	 * @param start
	 * @param count
	 * @param after
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

}
