/*
 * Handles the confirm button of the registration success dialog by logging in with the account and
 * password stored on the activity's user. The login runs on a new thread. An AppException is shown
 * as a dialog on the UI thread, while an IOException is only printed.
 */
package com.telnovia.mobile.android.shell.register;

import android.content.DialogInterface;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.error.AppException;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.login.LoginUtils;

import java.io.IOException;

final class LoginDialogListener implements DialogInterface.OnClickListener{
	final AccountActivity activity;

	LoginDialogListener(final AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {		
		// The login makes network calls, so it runs off the UI thread, as LoginThread does.
		new Thread() {
			@Override
			public void run() {
		try {													
			// The password passed here is the MD5 value that RegisterClickListener stored on user,
			// not the typed text.
			LoginUtils.loginWithAccount(activity.user.getFacount(), activity.user.getFpassword(), activity);			
		} catch (final AppException e) {
			// Dialogs must be built on the UI thread, so the failure message is posted back
			// through runOnUiThread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			MessageDialogs.showDialogWithListener(activity.resources.getText(R.string.registered_login_failed) + e.getMessage(), (String) activity.resources.getText(R.string.error_hint), activity);		
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
			}
		}.start();
	}
}
