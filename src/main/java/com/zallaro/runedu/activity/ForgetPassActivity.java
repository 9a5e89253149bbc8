/*
 * Resets a password by SMS. The user enters a phone number, requests a text or voice code, then
 * submits phone, code and new password. Each request is built with ApiRequester and paired with a
 * callback object that receives this activity. startCountDown locks the send-code view while a
 * countdown timer runs, and onDestroy cancels any timer still running.
 */
package com.zallaro.runedu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaro.runedu.R;
import com.zallaro.runedu.base.TopBaseActivity;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.DialogHelper;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassActivity extends TopBaseActivity implements View.OnClickListener {
    EditText phoneInput;
    private EditText codeInput;
    EditText passwordInput;
    private Button submitButton;
    private CheckBox passwordToggle;
    TextView sendCodeView;
    private TextView voiceCodeView;
    /**
     * Created by startCountDown and cancelled and nulled in onDestroy; null until a countdown
     * starts.
     */
    CountDownTimer countDownTimer;
    /**
     * True between onPause and onResume; package-visible, so classes in this package can read it.
     */
    boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        bindViews();
    }

    private void bindViews() {

        showBackButton();
        setTitleRes(R.string.title_for_regist);
        submitButton = (Button) findViewById(R.id.submit_button);
        phoneInput = (EditText) findViewById(R.id.phone_input_forget);
        passwordInput = (EditText) findViewById(R.id.password_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        passwordToggle = (CheckBox) findViewById(R.id.password_toggle);
        sendCodeView = (TextView) findViewById(R.id.send_code);
        voiceCodeView = (TextView) findViewById(R.id.get_voice_forgetpass);

        voiceCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        passwordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.send_code:
                this.requestCode();
                break;
            // Checks stop at the first failure: empty phone, invalid phone, empty password, empty
            // code, then the password rule. Only when all pass is the reset request sent.
            case R.id.submit_button:
                //判断输入的数据是否合法
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    //请输入手机号
                    DialogHelper.showAlertDialog(this, "请输入手机号", null);
                } else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString())) {
                    //请输入正确的手机号码
                    DialogHelper.showAlertDialog(this, "请输入正确的手机号码", null);
                } else if (TextUtils.isEmpty(passwordInput.getText().toString()))
                    DialogHelper.showAlertDialog(this, "请输入密码", null);
                else if (TextUtils.isEmpty(codeInput.getText().toString()))
                    DialogHelper.showAlertDialog(this, "请输入验证码", null);
                else if (passwordInput.getText().toString().contains(" ")
                        || passwordInput.getText().toString().trim().length() < 6
                        || passwordInput.getText().toString().trim().length() > 16) {
                    // Rejects any password with a space, or with a trimmed length under 6 or over
                    // 16: abc12 (5 chars) and abc 123 (space) fail, abc123 passes.
                    DialogHelper.showAlertDialog(this, "请输入6-16位数字、字母", null);
                    return;
                } else {
                    ApiRequester requester = new ApiRequester();
                    Map<String, String> params = new HashMap();
                    params.put("mobile", this.phoneInput.getText().toString());
                    params.put("code", this.codeInput.getText().toString());
                    params.put("password", this.passwordInput.getText().toString());
                    requester.setCallback(new ForgetPassSubmitCallback(this));
                    // Unlike the code requests this goes through requestHttps, sending mobile,
                    // code and password tagged password; ForgetPassSubmitCallback handles the
                    // reply.
                    requester.requestHttps(this, 1, 1, "",
                            "/phone/password", params, "password");
                }
                break;
            //语音验证码
            case R.id.get_voice_forgetpass:
                // Only asks for confirmation here; ForgetPassNextListener is given this activity,
                // and requestVoiceCode builds the actual voice request.
                DialogHelper.showDialog(this, "获取语音验证码", "验证码将以电话形式通知您", new ForgetPassNextListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone field as entered, without the checks requestCode applies, to /sms/getvoice
     * with type 2 and role 2; ForgetPassCheckCallback handles the reply.
     */
    final void requestVoiceCode() {
        //语音验证码的网络请求
        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", this.phoneInput.getText().toString());
        params.put("type", "2");
        params.put("role", "2");
        requester.setCallback(new ForgetPassCheckCallback(this));
        requester.requestHttp(this, 2, 0,
                "/sms/getvoice", params, "getvoice");
    }

    /**
     * Validates the phone before asking /sms/getcode for a text code with the same type and role
     * values as the voice request.
     */
    private void requestCode() {
        if (TextUtils.isEmpty(this.phoneInput.getText().toString()))
            //请输入手机号码
            DialogHelper.showAlertDialog(this, "请输入手机号", null);
        else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString())){
            //请输入正确的手机号码
            DialogHelper.showAlertDialog(this, "请输入正确的手机号", null);
        } else {
            //请求新的验证码
            ApiRequester requester = new ApiRequester();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", this.phoneInput.getText().toString());
            params.put("type", "2");
            params.put("role", "2");
            requester.setCallback(new ForgetPassCodeCallback(this));
            requester.requestHttp(this, 0, 0,
                    "/sms/getcode", params, "code");
        }
    }

    /**
     * 开始发送短信倒计时
     *
     * @param leftCount 倒计时总数
     */
    void startCountDown(int leftCount) {
        sendCodeView.setClickable(false);
        //秒
        String suffix = getString(R.string.hint_sec);
        // Total time is leftCount seconds in milliseconds, ticking every second: leftCount 60
        // gives 60000 ms, about one tick per second for a minute. The seconds suffix string is
        // passed to the timer.
        countDownTimer = new ForgetPassCountDownTimer(this,
                leftCount * 1000, 1000L, suffix);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching views of a destroyed activity.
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
