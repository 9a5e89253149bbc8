/*
 * Keeps a websocket chat connection alive in the background and is driven only by intents:
 * onStartCommand dispatches start, stop, keep-alive, reconnect, send, acknowledge and
 * contact-change actions to the ImWebSocketClient. The started flag is mirrored into the
 * "isStarted" preference, so a recreated service reconnects by itself. A failed connect schedules
 * an ACTION_RECONNECT alarm with growing intervals, and a connectivity receiver stays registered
 * while the connection is started. Methods that change connection state are synchronized on the
 * service.
 */
package com.zallaro.runedu.client;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.zallaro.runedu.MyApp;
import com.zallaro.runedu.utils.UrlUtils;
import com.zallaro.runedu.vo.ChatMessage;
import com.zallaro.runedu.vo.ContactChangeModel;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import org.java_websocket.drafts.Draft_17;

public class IMService extends Service {
    private static final String ACTION_STOP = "action_stop_connection";
    private static final String ACTION_START = "action_start_connection";
    private static final String ACTION_KEEPALIVE = "action_keepalive_connection";
    private static final String ACTION_RECONNECT = "action_reconnect_connection";
    public static final String ACTION_SEND_MESSAGE = "action_send_message";
    public static final String ACTION_RECV_MESSAGE_RSP = "action_receive_response";
    public static final String ACTION_HANDLE_BLACK_LIST = "action_handle_blacklist";
    public static final String RESPONSE_FLAG = "key_chat_response_flag";
    public static final String MESSAGE_UUID = "key_chat_message_uuid";
    public static final String CHAT_MESSAGE = "key_chat_message";
    public static final String CHAT_CHANGE = "key_chat_contact_change";

    public static String appCode = "acme";

    /**
     * Built with this service, registered in startConnection and unregistered in stopConnection,
     * so its registration follows the started flag.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private ConnectivityManager connectivityManager;
    private NotificationManager notificationManager;
    private SharedPreferences preferences;
    private ChatLogWriter logWriter;

    /**
     * Written only through persistStarted, which keeps the field and the stored preference in
     * agreement.
     */
    boolean started;
    /**
     * Set once at creation and used by scheduleReconnect as the reference point for its backoff
     * test.
     */
    long startTime;
    ImWebSocketClient socketClient;

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; callers reach the service only through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("Learnly", "Creating service");

        startTime = System.currentTimeMillis();

        // 记录日志
        try {
            // If the log cannot be opened, only an error is logged and logWriter stays null, which
            // onDestroy checks.
            logWriter = new ChatLogWriter();
            Log.i("Learnly", "Opened log at " + logWriter.getLogPath());
        } catch (IOException e) {
            Log.e("Learnly", "Failed to open log   " + e.getMessage());
        }

        // 获取系统服务
        preferences = getSharedPreferences("IMService", MODE_PRIVATE);
        connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        notificationManager =
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));

        // 如果服务之前启动，则开始连接
        if (preferences.getBoolean("isStarted", false)) {
            Log.i("Learnly", "Handling crashed service...");
            startConnection();
        }
    }

    @Override
    public void onDestroy() {
        Log.i("Learnly", "Service destroyed (started=" + started + ")");

        // stopConnection also clears "isStarted", so a deliberate stop is not resumed on the next
        // onCreate.
        if (started) {
            stopConnection();
        }

        try {
            if (logWriter != null) {
                logWriter.close();
            }
        } catch (IOException ex) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Learnly", "Service started with intent=" + intent);

        // A null intent or an unknown action does nothing beyond the log line.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_STOP) == true) {
                stopConnection();
                stopSelf();
            } else if (intent.getAction().equals(ACTION_START) == true) {
                startConnection();
            } else if (intent.getAction().equals(ACTION_KEEPALIVE) == true) {
                keepAlive();
            } else if (intent.getAction().equals(ACTION_RECONNECT) == true) {
                // Skipped when offline; reconnect itself also ignores the request unless started.
                if (isNetworkConnected()) {
                    reconnect();
                }
            } else if (intent.getAction().equals(ACTION_SEND_MESSAGE) == true) {
                ChatMessage chatMessage = (ChatMessage) intent.getSerializableExtra(CHAT_MESSAGE);

                // With no client, the message is dropped without notice.
                if (socketClient != null) {
                    socketClient
                            .sendChatMessage(chatMessage);
                }
            } else if (intent.getAction().equals(ACTION_RECV_MESSAGE_RSP) == true) {
                String responseFlag = intent.getStringExtra(RESPONSE_FLAG);
                String messageUuid = intent.getStringExtra(MESSAGE_UUID);

                if (socketClient != null) {
                    socketClient.sendResponse(responseFlag, messageUuid);
                }
            } else if (intent.getAction().equals(ACTION_HANDLE_BLACK_LIST) == true) {
                ContactChangeModel changeModel =
                        (ContactChangeModel) intent.getSerializableExtra(CHAT_CHANGE);

                if (socketClient != null) {
                    socketClient.handleContactChange(changeModel);
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private synchronized void startConnection() {
        Log.i("Learnly", "Starting connection...");

        // 如果已经连接开始，则忽略请求
        if (started == true) {
            Log.i("IMService", "Attempt to start connection that is already active");
        } else {
            connect();

            registerReceiver(connectivityReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private synchronized void stopConnection() {
        if (started == false) {
            Log.d("Learnly", "Attempt to stop connection not active.");
        } else {
            // Clears the stored flag first, so later steps see the connection as stopped.
            persistStarted(false);

            unregisterReceiver(connectivityReceiver);
            cancelReconnect();

            if (socketClient != null) {
                socketClient.close();

                socketClient = null;
            }
        }
    }

    /**
     * The t parameter makes every URL unique. An existing client is closed before it is replaced,
     * so at most one socket is held.
     */
    private synchronized void connect() {
        Log.i("Learnly", "Connecting...");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", MyApp.getInstance().getToken());
        params.put("v", "1");
        params.put("t", System.currentTimeMillis() + "");

        // The token travels in the URL, so the socket is encrypted (wss).
        String url = UrlUtils.buildUrl("wss://www.learnly.example/im/ws", params);

        try {
            if (socketClient != null) {
                socketClient.close();
            }
            socketClient = new ImWebSocketClient(this, new URI(url), new Draft_17());
            // A TLS socket, connected on the client's own thread; the default trust store checks
            // the server's certificate.
            SSLContext tls = SSLContext.getInstance("TLSv1.2");
            tls.init(null, null, null);
            socketClient.setSocket(tls.getSocketFactory().createSocket());

            socketClient.connect();
        } catch (Exception e) {
            Log.e("Learnly", "Exception: " + (e.getMessage() != null ? e.getMessage() : "NULL"));

            // A retry alarm is set only while the network is up; offline failures schedule nothing
            // here.
            if (isNetworkConnected()) {
                scheduleReconnect(startTime);
            }
        }

        // Runs after both success and failure, so started becomes true even if the socket never
        // opened. This lets reconnect alarms and stopConnection still act.
        persistStarted(true);
    }

    private synchronized void keepAlive() {
        try {
            // Sends only while started and while a client exists.
            if (started == true && socketClient != null) {
                socketClient.sendKeepAlive();
            }
        } catch (Exception e) {
            Log.i("Learnly", "Exception: " + (e.getMessage() != null ? e.getMessage() : "NULL"));

            socketClient.close();
            socketClient = null;

            cancelReconnect();
        }
    }

    /**
     * Does nothing after stopConnection, so a late alarm cannot revive a stopped connection.
     */
    final synchronized void reconnect() {
        if (started == true) {
            Log.i("Learnly", "Reconnecting...");
            connect();
        }
    }

    final boolean isNetworkConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network counts as disconnected.
        return networkInfo == null ? false : networkInfo.isConnected();
    }

    // 设置标识
    private void persistStarted(boolean started) {
        // commit writes synchronously, so the flag is stored before the in-memory field changes.
        preferences.edit().putBoolean("isStarted", started).commit();

        this.started = started;

        Log.i("Learnly", "mStart  " + this.started);
    }

    // 取消重连
    public final void cancelReconnect() {
        Intent intent = new Intent();

        intent.setClass(this, IMService.class);
        intent.setAction(ACTION_RECONNECT);

        // Uses the same class, action and request code 0 as scheduleReconnect, so the
        // PendingIntent matches and cancel removes that pending alarm.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
    }

    // 设置重连
    public final void scheduleReconnect(long startTime) {
        // The stored interval defaults to 10 s. Failing within it, measured from service creation,
        // multiplies it by 4 up to a 30 min cap (10 s, 40 s, 160 s, 640 s, 1800 s); otherwise it
        // resets to 10 s. For example, a failure 5 s after creation with 10 s stored sets 40 s,
        // and a failure at 50 s resets it.
        long interval = preferences.getLong("retryInterval", 10 * 1000);

        long now = System.currentTimeMillis();
        long elapsed = now - startTime;

        if (elapsed < interval) {
            interval = Math.min(interval * 4, 30 * 60 * 1000);
        } else {
            interval = 10 * 1000;
        }

        Log.i("Learnly", "Rescheduling connection in " + interval + "ms.");

        preferences.edit().putLong("retryInterval", interval).commit();

        Intent intent = new Intent();
        intent.setClass(this, IMService.class);
        intent.setAction(IMService.ACTION_RECONNECT);

        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires on wall-clock time even if the device sleeps, delivering
        // ACTION_RECONNECT back to onStartCommand.
        alarmManager.set(AlarmManager.RTC_WAKEUP, now + interval, pendingIntent);
    }
}
