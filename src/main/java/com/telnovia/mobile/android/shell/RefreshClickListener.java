/*
 * Calls UserInfoSettingActivity.access$2400 and then updateSaveButton, so the save control is
 * recomputed after that step.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	RefreshClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		UserInfoSettingActivity.access$2400(activity);
		activity.updateSaveButton();
	}
}
