/*
 * Opens LoginActivity from a dialog shown on UserInfoSettingActivity; which button fired is not
 * checked, so it runs for any button this listener is set on.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final UserInfoSettingActivity activity;

	LoginDialogClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityUtils.startActivityWithExtras(activity, LoginActivity.class, false, null);
	}
}
