/*
 * Receives the result of a feedback send on the handler's thread and always closes the progress
 * dialog before acting on it.
 */
package com.telnovia.mobile.android.shell;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FeedBackHandler extends Handler {
	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		// What 1 shows the thanks dialog and 2 a failure toast; any other code only dismisses the
		// progress dialog.
		switch (msg.what) {
			case 1:
				FeedBackActivity.showThanksDialog(activity);
				break;
			case 2:
				Toast toast = Toast.makeText(activity, "发送失败,请稍后重试", Toast.LENGTH_LONG);
				toast.show();
				break;
			default:
				break;
		}
	}
}
