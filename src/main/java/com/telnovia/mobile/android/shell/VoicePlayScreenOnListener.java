/*
 * Saves the toggle state under voicePlayScreenOn in LocalSettingActivity2's preferences with a
 * synchronous commit, so it is stored before onToggle returns.
 */
package com.telnovia.mobile.android.shell;

import com.telnovia.mobile.android.common.ui.ToggleListener;

final class VoicePlayScreenOnListener implements ToggleListener {
	// Fields
	final LocalSettingActivity2 activity;

	// Constructor
	VoicePlayScreenOnListener(LocalSettingActivity2 activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onToggle(boolean isOn) {
		activity.prefs.edit().putBoolean("voicePlayScreenOn", isOn).commit();
	}
}
