/*
 * Checks the account form when the register button is tapped. If every check passes, it fills the
 * activity's user and starts RegisterThread behind a progress dialog. The checks run in order and
 * stop at the first failure, which gets an error message and the focus.
 */
package com.telnovia.mobile.android.shell.register;

import android.app.ProgressDialog;
import android.view.View;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.common.Md5Util;
import com.telnovia.mobile.android.shell.R;

import java.security.NoSuchAlgorithmException;

final class RegisterClickListener implements View.OnClickListener {
	final AccountActivity activity;

	RegisterClickListener(final AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Only one error is shown per tap; later fields are checked only once the earlier ones
		// pass.
		if (!StringUtils.isValidAccount(activity.accountInput.getText().toString())) {
			activity.accountInput.setError(activity.resources.getText(R.string.error_account));
			activity.accountInput.requestFocus();
		} else if (StringUtils.isEmpty(activity.nameInput.getText().toString().trim())) {
			activity.nameInput.setError(activity.resources.getText(R.string.error_username));
			activity.nameInput.requestFocus();
		} else if (StringUtils.isEmpty(activity.passwordInput.getText().toString())) {
			activity.passwordInput.setError(activity.resources.getText(R.string.error_password));
			activity.passwordInput.requestFocus();
		} else if (!StringUtils.isEqual(activity.passwordInput.getText().toString(), activity.confirmInput.getText().toString())) {
			activity.passwordInput.setError(activity.resources.getText(R.string.error_passwords_sameness));
			activity.passwordInput.requestFocus();
		} else {
			activity.user.setFacount(activity.accountInput.getText().toString());
			try {
				// If MD5 is unavailable, the trace is printed and setFpassword is skipped.
				// Registration still goes ahead with whatever password user already held.
				activity.user.setFpassword(Md5Util.md5(activity.passwordInput.getText().toString()));
			} catch (NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			}
			activity.user.setFname(activity.nameInput.getText().toString());

			// The dialog is created and shown on the UI thread before the worker starts.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("注册中,请稍等");
			activity.progressDialog.show();

			new RegisterThread(activity, activity.user).start();
		}
	}
}
