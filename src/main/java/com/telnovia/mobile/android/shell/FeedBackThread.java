/*
 * Sends the feedback text off the UI thread through the update service with the current user's fid
 * and the current time, then reports to FeedBackActivity's handler with what 1 on success or what
 * 2 on any exception.
 */
package com.telnovia.mobile.android.shell;

import com.telnovia.as.update.service.IUpdateService;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.update.UpdateServiceFactory;

import java.util.Date;

final class FeedBackThread extends Thread {
	// Fields
	final FeedBackActivity activity;

	// Constructor
	private FeedBackThread(FeedBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	FeedBackThread(FeedBackActivity activity, byte unused) {
		this(activity);
	}

	// Methods
	@Override
	public final void run() {
		String content = activity.contentEdit.getText().toString();
		IUpdateService service = UpdateServiceFactory.createUpdateService(getContextClassLoader());
		try {
			service.feedBack(AppConfig.getInstance().getUser().getFid(), content, new Date());
			activity.handler.obtainMessage(1).sendToTarget();
		} catch (Exception e) {
			activity.handler.obtainMessage(2).sendToTarget();
			e.printStackTrace();
		}
	}
}
