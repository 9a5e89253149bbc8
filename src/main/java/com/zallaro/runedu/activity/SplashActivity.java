/*
 * Shows the splash layout, then after 2000 ms runs SplashNavigationRunnable through a Handler on
 * the creating thread to move on.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zallaro.runedu.R;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashNavigationRunnable(this), 2000);
    }
}
