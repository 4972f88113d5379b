/*
 * Runs UserInfoSettingActivity.access$2800 for the activity whichever dialog button was pressed,
 * because the which argument is not checked.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	// Fields
	final UserInfoSettingActivity activity;

	// Constructor
	ConfirmDialogClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserInfoSettingActivity.access$2800(activity);
	}
}
