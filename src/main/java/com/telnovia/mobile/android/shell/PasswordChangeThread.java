/*
 * Runs PasswordChangeActivity.changePassword on its own thread for the activity that the click
 * listener holds. An AppException is turned into a what-0 message on the activity's handler,
 * carrying a failure prefix followed by the exception message.
 */
package com.telnovia.mobile.android.shell;

import com.telnovia.mobile.android.error.AppException;

/**
 * 线程执行修改密码
 * 
 */
final class PasswordChangeThread extends Thread {
	final PasswordChangeClickListener2 clickListener;
	PasswordChangeThread(final PasswordChangeClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			PasswordChangeActivity.changePassword(clickListener.activity);
		}
		catch(final AppException ae) {
			// Only AppException is caught here; the message text is the fixed prefix plus
			// ae.getMessage().
			clickListener.activity.handler.obtainMessage(0,
					"修改失败！原因：" + ae.getMessage()).sendToTarget();
		}
	}
}
