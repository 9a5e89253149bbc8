/*
 * On any connectivity broadcast, asks the service to reconnect when the network is up and the
 * service holds no socket client. While a client is still held, it does nothing.
 */
package com.zallaro.runedu.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络恢复时重连, when the socket was lost.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private final IMService service;

	public ConnectivityReceiver(IMService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (service.isNetworkConnected() && service.socketClient == null) {
			service.reconnect();
		}
	}
}
