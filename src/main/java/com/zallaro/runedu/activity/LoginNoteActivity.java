/*
 * Logs in with a phone number and a one-time code sent by SMS or voice call, and sends an already
 * logged-in user to MainTabActivity. requestCode and requestVoiceCode ask the server for a code,
 * and startCountDown locks the send-code view while a timer runs. login posts phone and code to
 * /login/withcode. Each request carries a callback built with this activity, and paused records
 * whether the activity is between onPause and onResume.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.view.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_login_note)
public class LoginNoteActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.button_login_password)
    private TextView loginView;
    @InjectView(R.id.voice_code)
    private TextView voiceCodeView;
    /**
     * Declared as a TextView rather than EditText, but read the same way through getText.
     */
    @InjectView(R.id.phone_input)
    TextView phoneInput;
    /**
     * Bound to R.id.button_login; its click runs login, not a code request.
     */
    @InjectView(R.id.button_login)
    Button getCodeButton;
    @InjectView(R.id.code_input)
    private EditText codeInput;
    @InjectView(R.id.regist_layout)
    private RelativeLayout registLayout;

    @InjectView(R.id.send_code)
    TextView sendCodeView;
    @InjectView(R.id.call_phone_layout)
    private LinearLayout callPhoneLayout;

    /**
     * Set by startCountDown, cancelled and nulled in onDestroy.
     */
    CountDownTimer countDownTimer;
    private boolean fromExpire = false;
    /**
     * True between onPause and onResume; package-visible, so classes in this package can read it.
     */
    boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing after the redirect keeps this screen off the back stack.
        if (MyApp.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
        } else {

            fromExpire = getIntent().getBooleanExtra("com.key.token.fromExpire", false);
            initViews();
        }
    }

    private void initViews() {
        loginView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);
        registLayout.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        callPhoneLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_layout://注册
                startActivity(new Intent(LoginNoteActivity.this, RegistActivity.class));
                break;
            case R.id.button_login://验证码登陆
                login();
                break;
            case R.id.send_code:
                requestCode();
                break;
            case R.id.voice_code:
                // Only a confirmation dialog here; LoginNoteNextListener is given this activity,
                // and requestVoiceCode builds the actual voice request.
                DialogHelper.showDialog(this,"获取语音验证码",
                        "验证码将以电话形式通知您",new LoginNoteNextListener(this));
                break;
            case R.id.button_login_password://密码登录
                // Finishing makes the two login screens replace each other rather than stack.
                startActivity(new Intent(LoginNoteActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.call_phone_layout: //客服电话
                // Opens the dialer without placing the call, then falls through to default, which
                // does nothing.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:4000-123-456 "));
                startActivity(intent);
            default:
                break;
        }
    }

    private void login() {
        // Checks stop at the first failure: a phone of only spaces counts as empty because of the
        // trim, the untrimmed number is then validated, and the code must only be non-empty.
        if (TextUtils.isEmpty(this.phoneInput.getText().toString().trim()))
            //请输入手机号码
            DialogHelper.showAlertDialog(this, "请输入手机号码", null);
        else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString()))
            DialogHelper.showAlertDialog(this, "请输入正确的手机号码", null);
        else if (TextUtils.isEmpty(this.codeInput.getText().toString()))
            //请输入验证码
            DialogHelper.showAlertDialog(this, "请输入验证码", null);
        else {
            // Made unclickable before sending so repeat taps don't send duplicate logins.
            getCodeButton.setClickable(false);
            //正常调用登录方法
            ApiRequester requester = new ApiRequester();
            Map<String, String> params = new HashMap();
            params.put("mobile", this.phoneInput.getText().toString());
            params.put("code", this.codeInput.getText().toString());
            requester.setCallback(new LoginNoteCallback(this));
            requester.requestJson(this, 1, 1,
                    "/login/withcode", params, "loginwithcode");
        }
    }

    /**
     * Sends the phone field as entered, without validation, using type 7 and role 2, the same
     * values requestCode uses for text codes.
     */
    final void requestVoiceCode() {
        //语音获取验证码网络请求

        ApiRequester requester = new ApiRequester();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", this.phoneInput.getText().toString());
        params.put("type","7");
        params.put("role", "2");
        requester.setCallback(new LoginNoteCheckCallback(this));
        requester.requestHttp(this, 0, 0,
                "/sms/getvoice", params, "getvoice");
    }

    /**
     * Validates the phone before requesting a text code from /sms/getcode; LoginNoteCodeCallback
     * handles the reply.
     */
    private void requestCode() {

            if (TextUtils.isEmpty(this.phoneInput.getText().toString()))
                //请输入手机号码
                DialogHelper.showAlertDialog(this, "请输入手机号码", null);
            else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString())) {
                DialogHelper.showAlertDialog(this, "请输入正确的手机号码", null);
            } else {
                //请求新的验证码
                ApiRequester requester = new ApiRequester();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", this.phoneInput.getText().toString());
                params.put("type", "7");
                params.put("role", "2");
                requester.setCallback(new LoginNoteCodeCallback(this));
                requester.requestHttp(this, 2, 0,
                        "/sms/getcode", params, "code");
            }
    }

    /**
     * 开始发送短信倒计时
     *
     * @param leftCount 倒计时总数
     */
    void startCountDown(int leftCount) {
        // Blocks the send-code view for the countdown. leftCount 60 gives a 60000 ms timer ticking
        // every 1000 ms, and the seconds suffix goes to LoginNoteCountDownTimer.
        sendCodeView.setClickable(false);
        //秒
        String suffix = getString(R.string.hint_sec);
        countDownTimer = new LoginNoteCountDownTimer(this,
                leftCount * 1000, 1000L, suffix);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from reaching views after the activity is destroyed.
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
