/*
 * When a voice step finishes, stops playback in the activity and resets the play icon. The null
 * check covers the case where the intro page has not yet assigned playIcon.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayCallback;

final class PlayStateListener implements VoicePlayCallback {
	final WorkoutSuiteSummaryActivity activity;

	PlayStateListener(WorkoutSuiteSummaryActivity activity) {
		this.activity = activity;
	}

	public final void onStepFinished() {
		WorkoutSuiteSummaryActivity.stopPlaying(activity);
		if (activity.playIcon != null)
			activity.playIcon.setImageResource(R.drawable.ic_media_play);
	}
}
