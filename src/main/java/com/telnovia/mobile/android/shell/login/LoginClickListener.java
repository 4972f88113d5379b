/*
 * Validates the account and password fields. If both pass, it shows the login progress dialog and
 * starts a LoginThread with them.
 */
package com.telnovia.mobile.android.shell.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovia.core.utils.StringUtils;

final class LoginClickListener implements OnClickListener {

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public final void onClick(View v) {

		// Checks run in order: empty account, account not an email, then empty password. Only the
		// first failure gets an error mark and focus, because the password check is skipped once
		// the account check fails.
		boolean allowExcute = true;

		String account = activity.accountEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(account)) {
			activity.accountEdit.setError("请先输入用户名");
			activity.accountEdit.requestFocus();
			allowExcute = false;
		} else if (!StringUtils.isEmail(account)) {
			activity.accountEdit.setError("用户名应该是邮箱的格式。");
			activity.accountEdit.requestFocus();
			allowExcute = false;
		}

		if (allowExcute) {
			if (StringUtils.isEmpty(password)) {
				activity.passwordEdit.setError("请先输入密码");
				activity.passwordEdit.requestFocus();
				allowExcute = false;
			}
		}

		if (allowExcute) {
			activity.loginDialog.show();
			// The thread reaches the activity through this listener's activity field.
			new LoginThread(this, password, account).start();
		}
	}

}
