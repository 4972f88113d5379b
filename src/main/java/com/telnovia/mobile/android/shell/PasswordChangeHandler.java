/*
 * Takes the password change result on the handler's thread, closes the progress dialog, and on
 * failure restores the user's password from activity.fpassword.
 */
package com.telnovia.mobile.android.shell;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telnovia.core.dialog.MessageDialogs;

final class PasswordChangeHandler extends Handler {
	// Fields
	final PasswordChangeActivity activity;

	// Constructor
	PasswordChangeHandler(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (msg.what == 1) {
			Toast.makeText(activity, "修改密码成功", Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			activity.user.setFpassword(activity.fpassword);
		}
		// Runs for both outcomes and shows msg.obj as the dialog text, so every sender must put a
		// String there.
		MessageDialogs.showDialogWithListener((String) msg.obj, (String) activity.resources.getText(R.string.confirm), activity);
	}
}
