/*
 * Same as LoginDialogClickListener but bound to LocalSettingActivity2: any button this listener is
 * attached to opens LoginActivity with no extras.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class LoginDialogClickListener2 implements DialogInterface.OnClickListener {
	// Fields
	final LocalSettingActivity2 activity;

	// Constructor
	LoginDialogClickListener2(LocalSettingActivity2 activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityUtils.startActivityWithExtras(activity, LoginActivity.class, false, null);
	}
}
