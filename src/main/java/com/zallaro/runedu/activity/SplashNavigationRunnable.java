/*
 * Leaves the splash screen. If the "ISFRIST" preference is true it opens LoginActivity, otherwise
 * IntroActivity. Both paths use a fade transition and then finish the splash, so Back does not
 * return to it.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;

import com.zallaro.runedu.utils.PreferenceUtils;

class SplashNavigationRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigationRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {

        // 已标记过则进入登录页面，否则先进入功能介绍页面
        if (PreferenceUtils.getBoolean(activity, "ISFRIST"))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);

            // overridePendingTransition is called right after startActivity, so the fade applies
            // to this switch.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            activity.finish();
        }else
        {
            Intent intent = new Intent(activity, IntroActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            activity.finish();
        }
    }
}
