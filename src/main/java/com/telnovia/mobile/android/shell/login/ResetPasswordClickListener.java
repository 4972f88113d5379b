/*
 * Validates the account field the same way as the login form. If it holds a non-empty email, the
 * user is asked to confirm a password reset. The yes button is a ResetConfirmListener carrying the
 * trimmed account, so the reset runs only after both checks pass and the user agrees.
 */
package com.telnovia.mobile.android.shell.login;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;

final class ResetPasswordClickListener implements OnClickListener {

	ResetPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public final void onClick(View v) {
		boolean allowExcute = true;
		String account = activity.accountEdit.getText().toString().trim();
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
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(activity.resources.getText(R.string.question));
			dialog.setMessage("您是否真的要重置密码？(如果重置需要到注册邮箱收取密码的重置信息)");
			dialog.setPositiveButton("是", new ResetConfirmListener(activity,
					activity.registerService, account));
			// A null listener means the no button only closes the dialog.
			dialog.setNegativeButton("否", null);
			dialog.show();
		}
	}

}
