/*
 * Handles the user info API reply. A message code of 200 caches the raw response JSON in
 * preferences and asks the fragment to refresh its user info. Any other code shows the server
 * message as a toast.
 */
package com.zallaro.runedu.fragment;

import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.utils.PreferenceUtils;
import com.zallaro.runedu.view.ToastUtils;
import com.zallaro.runedu.vo.Msg;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class UserInfoResponseHandler implements ApiCallback
{
	final UserCenterFragment fragment;
	
	UserInfoResponseHandler(UserCenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int requestCode, JSONObject response, Msg msg)
	{
		if (msg.getCode() == 200)
		{
			// The JSON is saved under this key before refreshUserInfo runs, so the refresh happens
			// after the new data is stored.
			PreferenceUtils.put(this.fragment.getActivity(), "com.key.personInfo", response.toString());
			this.fragment.refreshUserInfo();
		}
		else
		{
			ToastUtils.showToast(this.fragment.getActivity(), msg.getMsg());
		}
	}

	@Override
	public void onError(VolleyError error)
	{
	}
}
