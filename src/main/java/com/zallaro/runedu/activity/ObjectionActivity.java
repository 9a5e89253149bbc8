/*
 * Collects a reason for objecting to a course or class hour and submits it to the server. The
 * "type" intent extra picks the mode: 1 offers the rejection reasons and posts to /course/reject,
 * and any other value offers the delay reasons and posts to /classhour/process. The reason
 * selector opens an OptionPopup at the bottom centre, typing goes through ReasonTextWatcher, and
 * submit sends the trimmed text together with the "id" extra. A reply with code 200 closes the
 * screen and toasts the server's message.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiCallback;
import com.android.volley.VolleyError;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.OptionPopup;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;

import java.util.HashMap;

import org.json.JSONObject;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 异议申请界面
 * 
 * 
 */
@ContentView(R.layout.activity_objection)
public class ObjectionActivity extends BaseActivity implements OnClickListener,
		ApiCallback {

	@InjectView(R.id.common_titlebar_title)
	private TextView titleView;

	@InjectView(R.id.objection_reason_selector)
	private TextView reasonSelector;

	@InjectView(R.id.objection_reason_input)
	EditText reasonInput;

	@InjectView(R.id.objection_submit_button)
	Button submitButton;

	private final String[] rejectReasons = {
			"人数未达到最低要求",
			"教学场地没有解决",
			"其它" };

	private final String[] delayReasons = {
			"修改课程时间影响当日课程时间安排",
			"影响教学计划目标的完成进度",
			"其它" };
	/**
	 * Read from the "type" extra in onCreate; the default of 0 selects the delay mode.
	 */
	int objectionType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		objectionType = this.getIntent().getIntExtra("type", 0);

		titleView.setText(this.getString(R.string.title_i));

		reasonSelector.setOnClickListener(this);

		reasonInput.addTextChangedListener(new ReasonTextWatcher(this));

		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {

		case R.id.objection_reason_selector: {
			
			String[] items = this.objectionType == 1 ? rejectReasons
					: delayReasons;
			OptionPopup option = new OptionPopup(this, items,
					new OptionSelectListener(this));
			option.showAtLocation(clickedView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
			break;

		case R.id.objection_submit_button: {
			
			String reason = reasonInput.getText().toString().trim();

			String id = this.getIntent().getStringExtra("id");

			// Trimmed reasons shorter than two characters send nothing and show no message, so "a"
			// or "  b " is ignored.
			if (reason.length() >= 2) {

				if (this.objectionType == 1) {
					// 添加拒绝理由
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("courseId", id);
					params.put("content", reason);

					ApiRequester rejectRequest = new ApiRequester();

					rejectRequest.setCallback(this);

					rejectRequest.requestHttp(this, 0,
							1, "/course/reject", params,
							null);

				} else {
					// 添加延期理由
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("classHourId", id);
					// The delay request always sends opinion "false" together with the reason.
					params.put("opinion", "false");
					params.put("reason", reason);

					ApiRequester delayRequest = new ApiRequester();

					delayRequest.setCallback(this);

					// Uses request id 1 here and 0 for rejections, though onSuccess handles both
					// replies the same way.
					delayRequest.requestHttp(this, 1,
							1, "/classhour/process",
							params, null);
				}
			}

		}
			break;
		}
	}

	@Override
	public final void onError(VolleyError error) {

	}

	@Override
	public final void onSuccess(int requestId, JSONObject json, Msg msg) {

		// Only code 200 closes the screen; any other code leaves the typed reason in place.
		if (msg.getCode() == 200) {
			finish();
			ToastUtils.showToast(this, msg.getMsg());
		}
	}

	public void onBack(View backView) {

		this.finish();
	}

}
