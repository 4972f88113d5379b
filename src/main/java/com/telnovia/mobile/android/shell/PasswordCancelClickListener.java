/*
 * Finishes PasswordChangeActivity when its cancel control is clicked; no fields or preferences are
 * touched on the way out.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class PasswordCancelClickListener implements View.OnClickListener {
	// Fields
	final PasswordChangeActivity activity;

	// Constructor
	PasswordCancelClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
