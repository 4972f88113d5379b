/*
 * Re-renders the home page header when a broadcast arrives. HomePageActivity registers it for the
 * network-change action, so the connection status text follows the network state.
 */
package com.telnovia.mobile.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HeaderRefreshReceiver extends BroadcastReceiver {
	final HomePageActivity activity;

    HeaderRefreshReceiver(HomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
    	activity.refreshUserInfo();
    }
}
