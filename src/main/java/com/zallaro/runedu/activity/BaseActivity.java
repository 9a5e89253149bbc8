/*
 * Common base for the app's screens. On create it registers a receiver for a package-specific exit
 * broadcast, initialises the Volley manager and installs a CrashHandler unless one is already the
 * default; on destroy it unregisters that receiver and cancels this screen's pending Volley
 * requests and image loads. Loads started through loadImage or addRequest are kept in a list so
 * they can be cancelled then. forceLogout clears the stored token and profile and opens the login
 * screen with request code 1000, whose OK result reaches subclasses through onResultIntent.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.zallaro.runedu.CrashHandler;
import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.upload.VolleyManager;
import com.zallaro.runedu.receiver.PushLocalReceiver;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.vo.TeacherModel;

import java.util.ArrayList;

import roboguice.activity.RoboFragmentActivity;

public abstract class BaseActivity extends RoboFragmentActivity {
	
	/**
	 * Containers of image loads started by this screen; each is cancelled and the list cleared in
	 * onDestroy.
	 */
	private ArrayList<com.android.volley.toolbox.ImageLoader.ImageContainer> requests = new ArrayList<com.android.volley.toolbox.ImageLoader.ImageContainer>();
	/**
	 * 退出广播
	 */
	private PushLocalReceiver pushReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerExitReceiver();
		VolleyManager.init(this);
		
		// The instanceof check keeps a handler installed by an earlier screen instead of wrapping
		// a new one on every onCreate.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
	}
	
	/**
	 * The function used BroadcastReceiver to forced exit
	 */
	public void registerExitReceiver() {
		// An existing receiver is reused, and unregisterExitReceiver sets the field back to null
		// so a second call does nothing.
		if (pushReceiver == null) {
			pushReceiver = new PushLocalReceiver(this);
		}

		IntentFilter filter = new IntentFilter();
		// The action carries the package name, e.g. a package a.b listens for
		// "a.b.ExitListenerReceiver".
		filter.addAction(getPackageName() + "." + "ExitListenerReceiver");
		registerReceiver(pushReceiver, filter);
	}

	/**
	 * The function used Cancel Exit BroadcastReceiver
	 */
	public void unregisterExitReceiver() {
		if (pushReceiver != null) {
			unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterExitReceiver();
		
		VolleyManager.cancelAll(this);
		for(com.android.volley.toolbox.ImageLoader.ImageContainer ca : requests) {
	        ca.cancelRequest();
	    }
		requests.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1000, the one forceLogout uses, is handled here; subclasses that
		// override this method must call super to keep that path.
		if (requestCode == 1000) {
			if (resultCode != RESULT_OK) {
				return;
			}

			onResultIntent(data);
		}
	}
	
	/**
	 * 令牌失效
	 */
	public void forceLogout() {
		Intent intent = new Intent();
		intent.putExtra("com.key.token.fromExpire", true);
		intent.setClass(BaseActivity.this, LoginActivity.class);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		
		// The phone number is read from the stored profile before the profile is removed below, so
		// it can be passed to the login screen.
		String infoJson = PreferenceUtils.
				getString(BaseActivity.this, "com.key.personInfo");
		TeacherModel teacher = JsonUtils.fromJson(infoJson, TeacherModel.class);
		if(teacher != null) {
			intent.putExtra("phoneNum", teacher.getMobile());
		}
		// All tracked activities are finished and the token and profile removed before
		// loadUserInfo runs, so it reloads the logged-out state.
		MyApp.getInstance().finishActivities();
		PreferenceUtils.remove(BaseActivity.this, "com.key.token");
		PreferenceUtils.remove(BaseActivity.this, "com.key.personInfo");			
		MyApp.getInstance().loadUserInfo();
		startActivityForResult(intent, 1000);
	}
	
	protected void onResultIntent(Intent data) {
	
	}
	
	public void loadImage(final String imgUrl, ImageView view, int defaultImageResId, int errorImageResId) {
		// A null or empty URL starts no request and leaves the view as it is.
		if (!TextUtils.isEmpty(imgUrl)) {
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(view, defaultImageResId, errorImageResId);
			addRequest(imgUrl, listener);
		}
	}

    public void addRequest(final String imgUrl, com.android.volley.toolbox.ImageLoader.ImageListener listener) {
		if (!TextUtils.isEmpty(imgUrl)) {
	        requests.add(VolleyManager.loadImage(this, imgUrl, listener));
		}
	}
}
