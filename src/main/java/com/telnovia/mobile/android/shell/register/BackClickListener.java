/*
 * Sends back-button taps to AccountActivity.onBackPressed, so the on-screen button and the device
 * back key behave the same.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final AccountActivity activity;

	BackClickListener(final AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.onBackPressed();
	}
}
