/*
 * Handles the change-password button. When PasswordChangeActivity.validateInput accepts the
 * activity's input, it shows the activity's progress dialog and starts a PasswordChangeThread to
 * do the change.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

/**
 * 修改密码按钮点击
 * 
 */
final class PasswordChangeClickListener2 implements View.OnClickListener {
	final PasswordChangeActivity activity;

	PasswordChangeClickListener2(final PasswordChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// When validation fails, this listener does nothing more; the dialog is shown before the
		// thread starts.
		if(PasswordChangeActivity.validateInput(activity)) {
			activity.progressDialog.show();
			new PasswordChangeThread(this).start();
		}
	}
}
