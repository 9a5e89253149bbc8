/*
 * Collects an Alipay account and hands it, together with the password entered in a PasswordDialog,
 * to an AlipayPasswordCallback. onSure checks the field before the dialog opens, and onSuccess
 * reacts to the server's Msg by finishing on code 200 or showing the server's message text
 * otherwise.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.view.PasswordDialog;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_add_alipay_details)
public class AddAlipayDetailsActivity extends BaseActivity implements
		ApiCallback {

	@InjectView(R.id.account_edit)
	EditText accountEdit;

	@InjectView(R.id.title_view)
	TextView titleView;

	public void onBack(final View v) {
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(getString(R.string.title_add_alipay));
	}

	@Override
	public final void onSuccess(final int requestId, final JSONObject json,
			final Msg msg) {
		// A null msg is ignored, so the screen stays open with no feedback.
		if (msg != null) {
			if (msg.getCode() == 200) {
				ToastUtils.showToast(this, "操作成功");
				finish();
			} else {
				ToastUtils.showToast(this, msg.getMsg());
			}
		}
	}

	public void onSure(final View v) {
		String account = accountEdit.getText().toString();
		// Only emptiness is checked, so any non-empty text, even spaces, reaches the password
		// dialog.
		if (TextUtils.isEmpty(account)) {
			ToastUtils.showToast(this, "请输入支付宝账号");
		} else {
			PasswordDialog.show(this, "支付密码", new AlipayPasswordCallback(this, account));
		}
	}

	@Override
	public final void onError(VolleyError error) {

	}
}
