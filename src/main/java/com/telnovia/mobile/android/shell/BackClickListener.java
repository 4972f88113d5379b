/*
 * Makes a click on UserInfoSettingActivity's back control act like the back key by calling
 * onBackPressed.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	// Fields
	final UserInfoSettingActivity activity;

	// Constructor
	BackClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
