/*
 * Calls UserInfoSettingActivity.access$2200, the same step the other listeners here take when the
 * edited user's level is negative.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class LevelCheckClickListener implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	LevelCheckClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		UserInfoSettingActivity.access$2200(activity);
	}
}
