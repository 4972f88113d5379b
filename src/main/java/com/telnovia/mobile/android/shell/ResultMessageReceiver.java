/*
 * Handles one result broadcast for LocalSettingActivity2: closes checkDialog, shows the msg extra
 * in a dialog when it is non-empty, then unregisters itself so later broadcasts do not reach it.
 */
package com.telnovia.mobile.android.shell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovia.core.dialog.MessageDialogs;

final class ResultMessageReceiver extends BroadcastReceiver {
	// Fields
	final LocalSettingActivity2 activity;

	// Constructor
	private ResultMessageReceiver(LocalSettingActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only delegates to the private constructor.
	 */
	ResultMessageReceiver(LocalSettingActivity2 activity, byte unused) {
		this(activity);
	}

	// Methods
	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.checkDialog.dismiss();
		if (intent.getStringExtra("msg").length() > 0) {
			MessageDialogs.showMessageDialog(intent.getStringExtra("msg"), activity);
		}
		activity.unregisterReceiver(this);
	}
}
