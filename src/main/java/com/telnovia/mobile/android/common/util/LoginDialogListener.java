/*
 * A dialog button listener that, whichever button is pressed, starts LoginActivity from the
 * activity given at construction, through ActivityUtils.
 */
package com.telnovia.mobile.android.common.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class LoginDialogListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	LoginDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityUtils.startActivityWithExtras(activity, LoginActivity.class, false, null);
	}
}
