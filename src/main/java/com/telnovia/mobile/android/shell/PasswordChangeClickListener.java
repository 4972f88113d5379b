/*
 * Opens PasswordChangeActivity without extras from the user settings screen; unlike the bind and
 * weibo type rows, it is not started for a result.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;

final class PasswordChangeClickListener implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	PasswordChangeClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View view) {
		ActivityUtils.startActivityWithExtras(activity, PasswordChangeActivity.class, false, null);
	}
}
