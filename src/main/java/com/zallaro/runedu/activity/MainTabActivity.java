/*
 * Builds the main screen as a four-tab FragmentTabHost with one fragment per tab, after passing
 * this activity to MyApp and binding the push client to MyApp.userId as its alias. The arrays
 * fragmentClasses, tabIcons and tabTitles are read by the same index, so they must stay the same
 * length and order. The back key is taken over for a double-press exit that sends a broadcast.
 * onDestroy unbinds the alias and resets several saved preferences.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.igexin.sdk.PushManager;
import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.R;
import com.zallaro.runedu.fragment.AboutFragment;
import com.zallaro.runedu.fragment.OrderFragment;
import com.zallaro.runedu.fragment.ScheduleFragment;
import com.zallaro.runedu.fragment.UserCenterFragment;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;

import roboguice.inject.ContentView;

/**
 * 主页
 */
@ContentView(R.layout.activity_main)
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Built in setupTabs; fragments are shown in the R.id.realTabContent container.
	 */
	private FragmentTabHost tabHost;
	/**
	 * Set in setupTabs before the tab loop, because createTabIndicator uses it and would throw if
	 * it were still null.
	 */
	private LayoutInflater inflater;
	/**
	 * Entry i here, in tabIcons and in tabTitles together describe tab i. The loop count comes
	 * from this array's length, so a shorter tabIcons or tabTitles would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private final Class<?> fragmentClasses[] = { OrderFragment.class,
			ScheduleFragment.class, UserCenterFragment.class,
			AboutFragment.class };
	private final int tabIcons[] = { R.drawable.tab_order,
			R.drawable.tab_schedule, R.drawable.tab_chat, R.drawable.tab_about };
	/**
	 * Used only as the tag passed to newTabSpec; the indicator shows the icon and no title.
	 */
	private String tabTitles[] = { "Order", "Schedule", "UserCenter", "About" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getInstance().addActivity(this);
		setupTabs();
	}

	private void setupTabs() {
		// 个推
		PushManager.getInstance().initialize(getApplicationContext());
		// The same MyApp.userId value is unbound in onDestroy, so it must not change while this
		// screen is alive.
		PushManager.getInstance().bindAlias(this, MyApp.userId);
		Logger.logInfo("cid" + PushManager.getInstance().getClientid(this));
		Logger.logInfo("selfId" + MyApp.userId);
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before any addTab, because FragmentTabHost needs the fragment manager
		// and container id to create the tab fragments.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent);
		int count = fragmentClasses.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabIndicator(i));
			// A null argument bundle means each fragment is created with no arguments.
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}
		tabHost.getTabWidget().setDividerDrawable(null);
		// Opens on index 0, the OrderFragment tab.
		tabHost.setCurrentTab(0);
	}

	/**
	 * Despite its name, this starts an ACTION_CALL intent for a fixed tel: URI, which places a
	 * phone call instead of going back.
	 */
	public void onBack(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ "4000000000"));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}

	/**
	 * Inflates tab_item_layout with no parent and sets only the icon for the given index.
	 */
	private View createTabIndicator(int index) {
		View tabView = inflater.inflate(R.layout.tab_item_layout, null);
		ImageView tabIcon = (ImageView) tabView
				.findViewById(R.id.tab_item_icon);
		tabIcon.setImageResource(tabIcons[index]);
		return tabView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// For the back key, super.onKeyDown is never called, so the default finish does not run
		// and handleExit decides what happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExit();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/**
	 * Time in milliseconds of the last back press that showed the hint. Starting at 0 means the
	 * first press always shows the toast, since now minus 0 is far above 2000.
	 */
	long lastBackTime = 0;

	// 两次返回键间隔不超过2秒则退出
	private void handleExit() {
		long thisClickTime = System.currentTimeMillis();
		// Example: a press at 10000 shows the toast and stores 10000. A press at 11500 gives 1500,
		// which is not above 2000, so the exit broadcast is sent. A press at 12500 would show the
		// toast again. A gap of exactly 2000 counts as a second press.
		if ((thisClickTime - lastBackTime) > 2000L) {
			ToastUtils
					.showToast(this, getResources().getString(R.string.exit));
			lastBackTime = thisClickTime;
		} else {
			// The action string is the package name plus ".ExitListenerReceiver"; whatever
			// receiver listens for that action carries out the exit.
			sendBroadcast(new Intent(getPackageName()
					+ ".ExitListenerReceiver"));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出 将聊天标志置为false
		PreferenceUtils.put(this, "key_chat_contact_load_flag", false);

		// Undoes the bindAlias from setupTabs.
		PushManager.getInstance().unBindAlias(this, MyApp.userId);
		// These keys are reset to empty strings, "offer" is reset to true, and "package" is
		// removed outright.
		PreferenceUtils.put(this, "Subtitle", "");
		PreferenceUtils.put(this, "schooltime", "");
		PreferenceUtils.put(this, "feature", "");
		PreferenceUtils.put(this, "price", "");
		PreferenceUtils.put(this, "offer", true);
		PreferenceUtils.remove(this, "package");

	}
}
