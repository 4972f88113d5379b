/*
 * Writes the toggle to the edited user's gender, on as 1 and off as 0, then calls updateSaveButton
 * so the save control reflects the change.
 */
package com.telnovia.mobile.android.shell;

import com.telnovia.mobile.android.common.ui.ToggleListener;

final class GenderChangeListener implements ToggleListener {
	// Fields
	final UserInfoSettingActivity activity;

	// Constructor
	GenderChangeListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onToggle(boolean isOn) {
		activity.editedUser.setFgender(isOn ? 1 : 0);
		activity.updateSaveButton();
	}
}
