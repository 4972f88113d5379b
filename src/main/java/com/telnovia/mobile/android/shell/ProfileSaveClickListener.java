package com.telnovia.mobile.android.shell;

import android.view.View;

final class ProfileSaveClickListener implements View.OnClickListener {
	// Fields
	final UserInfoSettingActivity activity;

	// Constructor
	ProfileSaveClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		// Uploads the edited user, not originalUser, with the password the app's user holds now
		// (PasswordChangeActivity may have changed it since the copy was made).
		activity.editedUser.setFpassword(activity.originalUser.getFpassword());
		activity.uploadUser(activity.editedUser);
	}
}
