/*
 * Receives push broadcasts from the JPush SDK, logs each one with all of its extras, and picks a
 * branch by matching the intent action string. When the user opens a notification, the receiver
 * starts MainActivity in a new task and then tries to parse the notification's JSON extra. Actions
 * it does not recognise are only logged. The field patg is written in that opened-notification
 * branch and read by the switch in getDefalutIntent, so it must be set before that method runs.
 */
package com.example.administrator.fangzoushi.view;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.fangzoushi.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Log tag for every line here; it is also the value copied into patg and matched by the case
	 * in getDefalutIntent.
	 */
	private static final String TAG = "JPush";
	/**
	 * Stays null until a notification is opened, and a switch on a null String throws
	 * NullPointerException.
	 */
	public String patg;
	public int ivId;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// printBundle runs before dispatch, so every broadcast's extras are logged even when its
		// action goes unhandled.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.i(TAG, "[MyReceiver] 接收到推送下来的通知");
			// getInt yields 0 when the notification id key is missing.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				// The activity starts before the extras are checked, so it opens even when the
				// early return below is taken.
				patg=TAG;
				showNotifycation(context);
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			// A null or empty extra ends handling here, with no JSON parsing.
			if (TextUtils.isEmpty(extras)) {
				Log.i(TAG, "This message has no Extra data");
				return;
			}
			try {
				JSONObject json=new JSONObject(extras);
				// getString throws JSONException when "Article" is absent; the catch below only
				// prints the stack trace.
				String flag=json.getString("Article");
				flag.equals("1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Falls back to false when the connection extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is an int and the connection change a boolean, so each is read
			// with its typed getter; every other key goes through getString.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if(key.equals("cn.jpush.android.EXTRA")){
				// An empty EXTRA adds no line at all.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					// Each JSON key becomes its own line, e.g. {"Article":"1"} gives
					// "key:cn.jpush.android.EXTRA, value: [Article - 1]".
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Bad JSON is logged and the loop moves on to the next bundle key.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 打开主界面
	 *
	 */
	public void showNotifycation(Context context) {
		Intent i2 = new Intent(context, MainActivity.class);
		// A receiver's context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i2);
	}
	private PendingIntent getDefalutIntent(Context context, int nid) {
		Intent intent = new Intent(context, MainActivity.class);
		// Only "JPush" matches; that case starts MainActivity at once, apart from the
		// PendingIntent returned.
		switch (patg) {
			case "JPush" :
				Intent i = new Intent(context, MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				break;
		}
		// Wraps the intent built first, not i, with request code 0 and no flags; nid plays no
		// part.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		return pendingIntent;
	}

}
