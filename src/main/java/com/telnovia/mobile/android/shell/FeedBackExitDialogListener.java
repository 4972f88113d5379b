/*
 * Finishes FeedBackActivity from a dialog button; the which argument is ignored, so any button
 * this listener is attached to closes the screen.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;

final class FeedBackExitDialogListener implements DialogInterface.OnClickListener {
	// Fields
	final FeedBackActivity activity;

	// Constructor
	FeedBackExitDialogListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
