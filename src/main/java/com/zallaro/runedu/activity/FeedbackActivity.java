/*
 * Collects free-text feedback and posts it under "content" to "/feedback", with this activity as
 * the callback. The text is trimmed first, and an empty result shows a warning instead of being
 * sent. A reply with code 200 thanks the user and closes the screen. A network error shows a fixed
 * network message.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;
import com.zallaro.runedu.vo.Msg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends TopBaseActivity implements View.OnClickListener,ApiCallback {
	private EditText feedbackInput;
	private Button submitButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		setTitleText("意见反馈");
		showBackButton();
		bindViews();
	}
	
	private void bindViews(){
		feedbackInput = (EditText)findViewById(R.id.feedback_input);
		submitButton = (Button)findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}
	
	private void submitFeedback(String content){
		ApiRequester apiRequester = new ApiRequester();
		apiRequester.setCallback(this);
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", content);
		apiRequester.requestHttp(this, 0, 1, "/feedback", map,
				"feedback");
	}

	@Override
	public void onSuccess(int requestCode, JSONObject data,
			Msg msg) {
		// A non-200 reply shows nothing and leaves the text in place.
		if(msg.getCode() == 200){
			ToastUtils.showToast(this, "您的每一个意见我们都很重视，感谢您的反馈");
			finish();
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.showToast(this, "网络异常");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			// Trimming makes whitespace-only input count as empty, and the trimmed text is what
			// gets sent.
			String con = feedbackInput.getText().toString().trim();
			if(TextUtils.isEmpty(con)){
				ToastUtils.showToast(this, "内容不能为空");
			}else{
				submitFeedback(con);
			}
			break;
		}
	}
}
