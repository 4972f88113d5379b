/*
 * Called when a played step finishes. It clears the playing flag and the selected row, then posts
 * an empty message to activity.handler so the list redraws.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayCallback;

/**
 * VoicePlayCallback播放接口，播放完成响应
 * 
 * 
 */
final class PlayDoneListener implements VoicePlayCallback {

	final WorkoutSuiteAllListActivity activity;

	PlayDoneListener(WorkoutSuiteAllListActivity workoutAllListActivity) {
		activity = workoutAllListActivity;
	}

	@Override
	public final void onStepFinished() {
		activity.markNotPlaying();
		activity.suiteAdapter.selectedPosition = -1;
		activity.handler.obtainMessage().sendToTarget();
	}
}
