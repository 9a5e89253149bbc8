/*
 * Hosts the intro pages in a SwitchLayout, records its child count, starts at index 0, and hands
 * scroll events to an IntroScrollListener that receives this activity.
 */
package com.zallaro.runedu.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.zallaro.runedu.R;
import com.zallaro.runedu.view.SwitchLayout;

public class IntroActivity extends Activity {
    SwitchLayout switchLayout;
    int currentIndex;
    int childCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_intro);
        initViews();
    }

    private void initViews() {
        switchLayout = (SwitchLayout) findViewById(R.id.switch_layout);
        childCount = switchLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {

        }
        currentIndex = 0;
        switchLayout.setScrollListener(new IntroScrollListener(this));
    }
}
