/*
 * Turns the server's reply to a bank card delete request into feedback on its
 * BankCardInfoActivity; only code 200 closes the screen, while any other code or a network error
 * just shows a failure toast.
 */
package com.zallaro.runedu.activity;

import com.zallaro.runedu.vo.Msg;
import com.zallaro.runedu.upload.ApiCallback;
import com.zallaro.runedu.view.ToastUtils;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class BankCardDeleteCallback implements ApiCallback
{
	final BankCardInfoActivity activity;
	/**
	 * 构造方法
	 * @param activity
	 */
	BankCardDeleteCallback(BankCardInfoActivity activity){
		this.activity = activity;
	}
	/**
	 * 请求成功之后的操作
	 * @param type 类型
	 * @param json json
	 * @param msg msg
	 */
	@Override
	public void onSuccess(int type, JSONObject json, Msg msg)
	{
		if (msg.getCode() == 200)
		{
			ToastUtils.showToast(activity, "删除成功");
			// Result code 1 goes to the screen that started this one, if it asked for a result.
			activity.setResult(1);
			activity.finish();
		}else
		{
			ToastUtils.showToast(activity, "删除失败");
		}
		
	}

	/**
	 * 重写onError方法
	 * @param error 请求响应错误
	 */
	@Override
	public void onError(VolleyError error)
	{
		ToastUtils.showToast(activity, "删除失败");
	}

}
