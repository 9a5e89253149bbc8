/*
 * Edits the user's signature. The field is prefilled from the profile cached under
 * "com.key.personInfo". Saving needs non-empty text and posts it under "sign" to
 * "/info/sign/edit", and replies go to one EditSignCallback built with this activity. saveSign
 * copies the field into the cached profile when one exists, then closes the screen.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.DescriptionModel;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改签名
 */
public class EditSignActivity extends TopBaseActivity implements
		View.OnClickListener {
	EditText signInput;
	DescriptionModel description = null;

	/**
	 * Created once per activity and reused for every save request.
	 */
	ApiCallback callback = new EditSignCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editsign_activity);
		bindViews();
	}

	/** 控件初始化 */
	private void bindViews() {
		showBackButton();
		signInput = (EditText) findViewById(R.id.description_input);
		findViewById(R.id.save_button).setOnClickListener(this);
		setTitleRes(R.string.edit_sign_button);
		TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
				"com.key.personInfo"), TeacherModel.class);
		if (pModel != null && !TextUtils.isEmpty(pModel.getSign()))
			signInput.append(pModel.getSign());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			submitSign();
			break;
		default:
			break;
		}
	}

	/** 签名校验 */
	private boolean validateSign() {
		// TextUtils.isEmpty only catches a zero-length string, so text made only of spaces passes
		// and is sent.
		if (TextUtils.isEmpty(signInput.getText().toString())) {
			ToastUtils.showToast(this, "内容不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Without a cached profile nothing is written, but finish still runs, so the screen closes
	 * either way.
	 */
	final void saveSign() {
		TeacherModel pModel = JsonUtils.fromJson(PreferenceUtils.getString(this,
				"com.key.personInfo"), TeacherModel.class);
		if (pModel != null) {
			pModel.setSign(signInput.getText().toString());
			PreferenceUtils.put(this, "com.key.personInfo", JsonUtils.toJson(pModel));
		}
		finish();
	}

	/** 提交签名 */
	private void submitSign() {
		if (validateSign()) {
			ApiRequester apiRequester = new ApiRequester();
			Map<String, String> map = new HashMap<String, String>();
			// The server receives the untrimmed field text.
			map.put("sign", signInput.getText().toString());
			apiRequester.requestHttp(this, 0, 1, "/info/sign/edit",
					map, "update_sign");
			apiRequester.setCallback(callback);
		}
	}
}
