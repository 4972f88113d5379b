/*
 * On each connectivity broadcast, records in AppConfig whether the network is available, then
 * sends the "lagoo.intent.action.NET_CHANGED" broadcast; ShellApplication registers it for
 * CONNECTIVITY_ACTION.
 */
package com.telnovia.mobile.android.shell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

public class ShellNetStateReceiver extends BroadcastReceiver {
	private AppConfig serviceManager = AppConfig.getInstance();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!AppUtils.isNetworkAvailable(context)) {
			serviceManager.setConnected(false);
		} else {
			serviceManager.setConnected(true);
		}
		// Sent whether the network went up or down.
		Intent connectChangIntent = new Intent("lagoo.intent.action.NET_CHANGED");
		context.sendBroadcast(connectChangIntent);
	}
}
