/*
 * Finishes the home activity it was created with whenever it receives a broadcast, whatever the
 * intent holds.
 */
package com.telnovia.mobile.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for "com.telnovia.CLOSE_HOME_ACTIVITY_ACTION" in HomePageActivity.onCreate; closes the
 * home screen when that action is broadcast.
 */
final class CloseHomeReceiver extends BroadcastReceiver {
	final HomePageActivity activity;

	CloseHomeReceiver(HomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not read; any broadcast this receiver gets closes the home screen.
		activity.finish();
	}
}
