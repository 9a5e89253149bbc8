/*
 * Broadcast receiver with two roles. For the exit broadcast it finishes the activity it was built
 * with. For push broadcasts with action 10001 it sends a feedback receipt through PushManager and
 * turns the payload into a status bar notification. The payload may be JSON whose "b" field holds
 * a message with a title and content; otherwise the raw text is shown. Tapping the notification
 * opens MainTabActivity.
 */
package com.zallaro.runedu.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.zallaro.runedu.R;
import com.zallaro.runedu.activity.MainTabActivity;
import com.zallaro.runedu.utils.JsonUtils;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.vo.GetuiMsg;

import org.json.JSONObject;

public class PushLocalReceiver extends BroadcastReceiver
{
	/**
	 * Set only by the one-argument constructor; the exit branch of onReceive calls finish on it.
	 */
	private Activity activity;

	public PushLocalReceiver()
	{
	}

	public PushLocalReceiver(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The exit broadcast's action is the package name plus ".ExitListenerReceiver"; it reaches
		// the receivers that activities register for it.
		if (intent.getAction().equals(context.getPackageName() + "." + "ExitListenerReceiver"))
		{
			activity.finish();
		}
		else
		{
			Bundle bundle = intent.getExtras();
			// Only action 10001 is handled; any other action value falls to the default case and
			// is ignored.
			switch (bundle.getInt("action"))
			{
				case 10001:
				{
					// 获取透传数据
					byte[] payload = bundle.getByteArray("payload");

					String taskid = bundle.getString("taskid");
					String messageid = bundle.getString("messageid");

					// 第三方回执调用接口
					boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
					Logger.logInfo("第三方回执接口调用" + (result ? "成功" : "失败"));

					// A broadcast without a payload still sends the feedback receipt but shows no
					// notification.
					if (payload != null)
					{
						showNotification(context, new String(payload));
					}
				}
				break;
				default:
				break;
			}
		}
	}

	public void showNotification(Context context, String msg)
	{

		// Body stays null when the payload is not valid JSON or has no "b" field; the raw payload
		// text is then shown as both title and content.
		String body = null;
		try
		{
			JSONObject object = new JSONObject(msg);
			object.optJSONObject("h");
			body = object.optString("b", null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		GetuiMsg gMsg = null;
		if (body != null)
		{
			// If body is not valid JSON for GetuiMsg, fromJson returns null and the body text
			// itself becomes both title and content.
			gMsg = JsonUtils.fromJson(body, GetuiMsg.class);
			msg = body;
		}

		// The current time truncated to int is both the notification id and the PendingIntent
		// request code, so notifications posted at different moments get separate ids and do not
		// replace each other.
		int notid = (int) System.currentTimeMillis();
		// 获取系统状态栏通知管理器
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 创建点击事件启动的意图
		Intent intent = new Intent(context, MainTabActivity.class);
		// CLEAR_TOP finishes any activities above an existing MainTabActivity in its task when the
		// notification is tapped.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 将意图封装成待处理的意图
		PendingIntent pintent = PendingIntent.getActivity(context, notid, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification();
		// 通知在点击之后会自动消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;// 设置关联的声音
		notification.tickerText = "ExampleApp";
		notification.icon = R.drawable.ic_launcher;
		// Title and content come from the parsed GetuiMsg when there is one, else both are the
		// message text.
		notification.setLatestEventInfo(context, gMsg == null ? msg : gMsg.getTitle(), gMsg == null ? msg : gMsg.getContent(), pintent);

		nm.notify(notid, notification);
	}
}
