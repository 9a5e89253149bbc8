/*
 * Collects a teacher application: phone, verification code, name and subject. The submit button
 * checks the fields in order and stops at the first failure with an alert dialog. It then posts
 * all four as JSON to /apply, handled by RegisterResponseCallback. A code can be requested by SMS
 * through /sms/getcode, or by voice after a confirm dialog through /sms/getvoice. Both send type 6
 * and role 2. startCountdown disables the get-code view and runs a CodeCountDownTimer. paused
 * follows the foreground state, and the timer is cancelled in onDestroy.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.DialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请成为老师
 */
public class RegistActivity extends TopBaseActivity implements
        View.OnClickListener {
    EditText phoneEdit;
    TextView getCodeView;
    /**
     * Holds the running countdown, or null once onDestroy has cancelled it. startCountdown
     * replaces the reference each time it is called.
     */
    CountDownTimer countDownTimer;
    private EditText nameEdit;
    private EditText subjectEdit;
    private Button submitButton;
    private EditText codeEdit;
    private TextView voiceCodeView;

    /**
     * True between onPause and onResume, false otherwise.
     */
    boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regist);
        showBackButton();
        setTitleRes(R.string.regist_apply_title);
        bindViews();
    }

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        subjectEdit = (EditText) findViewById(R.id.edit_subject);
        submitButton = (Button) findViewById(R.id.next_button);
        codeEdit = (EditText) findViewById(R.id.edit_sms);
        getCodeView = (TextView) findViewById(R.id.sms_auth);
        submitButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        voiceCodeView = (TextView) findViewById(R.id.regist_voice_get_code);
        voiceCodeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                // The checks run in order: phone empty, phone format, code, name, subject. A valid
                // phone with an empty code therefore stops at "请输入验证码" without checking name or
                // subject.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    DialogHelper.showAlertDialog(this, "请输入手机号码", null);
                    return;
                }
                if (!InputValidator.isPhoneNumber(phoneEdit.getText().toString())) {
                    DialogHelper.showAlertDialog(this, "请输入正确的手机号码", null);
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    DialogHelper.showAlertDialog(this, "请输入验证码", null);
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    DialogHelper.showAlertDialog(this, "请输入您的姓名", null);
                    return;
                }
                if (TextUtils.isEmpty(subjectEdit.getText().toString())) {
                    DialogHelper.showAlertDialog(this, "请输入授课科目", null);
                    return;
                }

                // 发送基本消息
                ApiRequester requester = new ApiRequester();
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", phoneEdit.getText().toString());
                params.put("name", nameEdit.getText().toString());
                params.put("subject", subjectEdit.getText().toString());
                params.put("code", codeEdit.getText().toString());
                requester.setCallback(new RegisterResponseCallback(this));
                // The only request here made with requestJson; the code requests use requestHttp.
                requester.requestJson(this,
                        1,
                        1,
                        "/apply",
                        params,
                        "apply");
                break;
            case R.id.regist_voice_get_code:
                // No request is sent here. Only the confirm dialog is shown, with a
                // VoiceCodeConfirmListener.
                DialogHelper.showDialog(this, "获取语音验证码",
                        "验证码将以电话形式通知您", new VoiceCodeConfirmListener(this));
                break;
            case R.id.sms_auth:
                requestSmsCode();
                break;
            default:
                break;
        }
    }

    /**
     * 请求语音验证码
     */
    final void requestVoiceCode() {
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneEdit.getText().toString());
        params.put("type", "6");
        params.put("role", "2");

        requester.setCallback(new VoiceCodeCallback(this));
        requester.requestHttp(this,
                2,
                0,
                "/sms/getvoice",
                params,
                "getvoice");
    }

    /**
     * Runs the same two phone checks as submit before asking for an SMS code.
     */
    private void requestSmsCode() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            DialogHelper.showAlertDialog(this, "请输入手机号码", null);
            return;
        }
        if (!InputValidator.isPhoneNumber(phoneEdit.getText().toString())) {
            DialogHelper.showAlertDialog(this, "请输入正确的手机号码", null);
            return;
        }

        // 发送基本消息
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneEdit.getText().toString());
        params.put("type", "6");
        params.put("role", "2");


        requester.setCallback(new SmsCodeCallback(this));
        requester.requestHttp(this,
                0,
                0,
                "/sms/getcode",
                params,
                "code");
    }

    /**
     * 验证码计时
     */
    void startCountdown(int count) {

        getCodeView.setClickable(false);

        String format = getString(R.string.update_phone_tip_resend);

        countDownTimer = new CodeCountDownTimer(this, count * 1000, 1000, format);
        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

}
