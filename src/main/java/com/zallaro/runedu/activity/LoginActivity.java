/*
 * Password login screen. If the app already reports a logged-in user, it goes straight to
 * MainTabActivity and finishes. Otherwise it wires its injected views and, once phone and password
 * pass validation, posts them to /login, with LoginCallback handling the reply. It stays
 * registered on EventBus for its whole life, so a posted toast string can raise the login failure
 * alert. It also links to registration, password reset, code login and a dialer.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.upload.ApiRequester;
import com.zallaro.runedu.utils.InputValidator;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.DialogHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Layout and view fields come from RoboGuice annotations, not setContentView and findViewById;
 * initViews uses the fields directly and depends on injection having filled them.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.button_forget_password)
    private TextView forgetPassView;
    @InjectView(R.id.password_toggle)
    private CheckBox passwordToggle;
    @InjectView(R.id.password_input)
    EditText passwordInput;
    @InjectView(R.id.phone_input)
    private EditText phoneInput;
    @InjectView(R.id.button_login)
    Button loginButton;
    @InjectView(R.id.call_phone_layout)
    private LinearLayout callPhoneLayout;
    @InjectView(R.id.button_login_code)
    private TextView loginNoteView;
    @InjectView(R.id.regist_layout)
    private RelativeLayout registLayout;
    private boolean fromExpire = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the logged-in check, so even the immediately finished path is
        // registered; onDestroy unregisters in both cases.
        EventBus.getDefault().register(this);
        PreferenceUtils.put(this, "ISFRIST", true);
        // Finishing after starting the main tab keeps login off the back stack.
        if (MyApp.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
        } else {
            fromExpire = getIntent().getBooleanExtra("com.key.token.fromExpire", false);
            initViews();
        }
    }

    private void initViews() {
        registLayout.setOnClickListener(this);
        forgetPassView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        callPhoneLayout.setOnClickListener(this);
        loginNoteView.setOnClickListener(this);
        passwordToggle.setOnCheckedChangeListener(new LoginPasswordToggleListener(this));
        if (getIntent().getExtras() != null) {
            String phoneNum = getIntent().getExtras().getString("phoneNum");
            if (phoneNum != null) {
                phoneInput.setText("");
                phoneInput.append(phoneNum);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_layout://注册
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                break;
            case R.id.button_forget_password://忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
                break;
            case R.id.button_login://登录
                login();
                break;
            case R.id.button_login_code://切换到验证码登录
                // Finishing here makes the two login screens replace each other instead of
                // stacking.
                startActivity(new Intent(LoginActivity.this, LoginNoteActivity.class));
                finish();
                break;
            case R.id.call_phone_layout: //客服电话
                // ACTION_DIAL only opens the dialer with the number filled in, without placing the
                // call; the case then falls through to default, which does nothing.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:4000-123-456 "));
                startActivity(intent);
            default:
                break;
        }
    }

    private void login() {
        // Phone emptiness is tested after trimming, so a field of only spaces counts as empty;
        // validity is then checked on the untrimmed text. The password rule matches the reset
        // screen: no spaces, trimmed length 6 to 16.
        if (TextUtils.isEmpty(this.phoneInput.getText().toString().trim())) {
            //请输入手机号码
            DialogHelper.showAlertDialog(this, "请输入手机号码", null);
        } else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString()))
            DialogHelper.showAlertDialog(this, "请输入正确的手机号码", null);
        else if (TextUtils.isEmpty(this.passwordInput.getText().toString()))
            //请输入密码
            DialogHelper.showAlertDialog(this, "请输入密码", null);
        else if (passwordInput.getText().toString().contains(" ")
                || passwordInput.getText().toString().trim().length() < 6
                || passwordInput.getText().toString().trim().length() > 16) {
            DialogHelper.showAlertDialog(this, "请输入6-16位数字、字母", null);
        } else {
            // Disabled before sending so repeated taps do not fire duplicate login requests.
            loginButton.setClickable(false);
            //正常调用登录方法
            ApiRequester requester = new ApiRequester();
            Map<String, String> params = new HashMap();
            params.put("mobile", this.phoneInput.getText().toString());
            params.put("password", this.passwordInput.getText().toString());
            requester.setCallback(new LoginCallback(this));
            requester.requestJson(this, 0, 1,
                    "/login", params, "login");
        }
    }

    /**
     * EventBus calls this on the main thread for any posted String; only the exact value toast
     * shows the alert, and other strings are ignored.
     */
    public void onEventMainThread(String str) {
        if (str.equals("toast")) {
            DialogHelper.showAlertDialog(this, getString(R.string.login_fail), null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
