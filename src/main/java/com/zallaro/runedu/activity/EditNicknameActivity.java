/*
 * Edits the user's nickname. On creation the field is filled from the profile JSON cached under
 * "com.key.personInfo". The save button checks the length and posts the text to "/info/nick/edit",
 * with this activity as the callback. A reply with code 200 writes the new nickname into the same
 * cached profile and closes the screen. Any other code, or a network error, only shows a toast and
 * leaves the screen open for another try.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改昵称
 */
public class EditNicknameActivity extends BaseActivity implements
		View.OnClickListener, ApiCallback {

	/**
	 * Bound in initView, then read both when the request is built and again when the success reply
	 * arrives.
	 */
	EditText nicknameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.edit_nickname_activity);
		findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.topbar_title_text).setVisibility(View.VISIBLE);
		findViewById(R.id.function_button).setVisibility(View.VISIBLE);
		findViewById(R.id.function_button).setOnClickListener(this);
		findViewById(R.id.delete_button).setOnClickListener(this);
		nicknameInput = (EditText)findViewById(R.id.nickname_input);
		((TextView)findViewById(R.id.topbar_title_text)).setText(getResources().getString(R.string.edit_nickname_title));
		((TextView)findViewById(R.id.function_button)).setText(getResources().getString(R.string.save_button));
		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
		// The profile may be absent or have no nickname, and then the field stays empty.
		TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
				"com.key.personInfo"), TeacherModel.class);
		if (pModel != null && !TextUtils.isEmpty(pModel.getNickName()))
			nicknameInput.append(pModel.getNickName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.function_button:
			submitNickname(true);
			break;
		case R.id.delete_button:
			// Clears the field only; nothing is sent to the server.
			nicknameInput.setText("");
		}
	}
	
	/** 校验昵称 */
	private boolean validateNickname() {
		// A failed check shows the 2-20 length message and returns false, so submitNickname sends
		// nothing.
		if (!InputValidator.isNameLengthValid(nicknameInput.getText().toString())) {
			ToastUtils.showToast(this, "昵称长度为:2-20个字长");
			return false;
		}
		return true;
	}
	
	/** 提交昵称 */
	private void submitNickname(boolean doEdit) {
		if (validateNickname()) {
			ApiRequester apiRequester = new ApiRequester();
			Map<String, String> map = new HashMap<String, String>();
			// The request carries one field, the current text of the input, under "nickName".
			map.put("nickName", nicknameInput.getText().toString());
			apiRequester.requestHttp(this, 0, 1, "/info/nick/edit",
					map, "update_nickname");
			apiRequester.setCallback(this);
		}
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data, Msg msg) {
		// Only code 200 counts as success; any other code shows the server's own message taken
		// from msg.
		if (msg.getCode() == 200) {
			TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
					"com.key.personInfo"), TeacherModel.class);
			// The whole cached profile is rewritten with just the nickname changed, so screens
			// reading the same key see the new value. Without a cached profile there is nothing to
			// rewrite.
			if (pModel != null) {
				// The field is read when the reply arrives, so the cache gets whatever the input
				// holds at that moment.
				pModel.setNickName(nicknameInput.getText().toString());
				PreferenceUtils.put(this, "com.key.personInfo", JsonUtils.toJson(pModel));
			}
			ToastUtils.showToast(this, "昵称修改成功");
			finish();
		} else {
			ToastUtils.showToast(this, msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error) {
		// A failed request shows the library error's message and keeps the screen open.
		ToastUtils.showToast(this, error.getMessage());
	}
}
