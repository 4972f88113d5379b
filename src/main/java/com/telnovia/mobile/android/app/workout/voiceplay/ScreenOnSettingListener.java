/*
 * Stores the screen-on toggle under the voicePlayScreenOn preference key. commit() writes the
 * value before returning, so each change is saved at once.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import com.telnovia.mobile.android.common.ui.ToggleListener;

final class ScreenOnSettingListener implements ToggleListener {
    final VoicePlaySettingActivity activity;

    ScreenOnSettingListener(VoicePlaySettingActivity voicePlaySettingActivity) {
        this.activity = voicePlaySettingActivity;
    }

    @Override
    public final void onToggle(boolean enabled) {
        this.activity.prefs.edit().putBoolean("voicePlayScreenOn", enabled).commit();
    }
}
