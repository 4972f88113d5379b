/*
 * Background login for the email form. It hashes the password with Md5Util, logs in through
 * LoginUtils.loginWithAccount, and posts the outcome to the activity's messageHandler.
 */
package com.telnovia.mobile.android.shell.login;

import android.os.Message;

import com.telnovia.mobile.android.common.Md5Util;
import com.telnovia.mobile.android.error.AppException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

final class LoginThread extends Thread {

	LoginThread(LoginClickListener owner, String password, String account) {
		this.owner = owner;
		this.password = password;
		this.account = account;
	}

	final LoginClickListener owner;
	private final String password;
	private final String account;

	@Override
	public final void run() {
		try {
			String digestPwd = Md5Util.md5(password);
			LoginUtils.loginWithAccount(account, digestPwd, owner.activity);
			// what 0 has no case in LoginHandler, so this message only dismisses the progress
			// dialogs; loginWithAccount has already started the home page.
			owner.activity.messageHandler.obtainMessage().sendToTarget();
		} catch (AppException exception) {
			// what 2 shows the exception's message as the failure reason.
			Message msg = owner.activity.messageHandler.obtainMessage(2);
			msg.obj = exception.getMessage();
			msg.sendToTarget();
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 algorithm and a network IOException are both reported as a connection
			// error, what 3.
			owner.activity.messageHandler.obtainMessage(3).sendToTarget();
		} catch (IOException e) {
			owner.activity.messageHandler.obtainMessage(3).sendToTarget();
		}

	}

}
