/*
 * Lifecycle callback for the user center fragment that clears the fragment's cache when an
 * operation begins and does nothing when it ends.
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.view.LifecycleCallback;

class UserCenterCallback implements LifecycleCallback
{
	final UserCenterFragment fragment;
	
	UserCenterCallback(UserCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onBegin()
	{
		this.fragment.clearCache();
	}

	@Override
	public void onEnd()
	{
	}
}
