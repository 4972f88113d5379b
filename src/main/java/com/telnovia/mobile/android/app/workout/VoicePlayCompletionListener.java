/*
 * Callback run when voice playback finishes. It stops playback on the activity and switches the
 * speaker icon to its off image when the icon exists.
 */
package com.telnovia.mobile.android.app.workout;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayCallback;

/**
 * 语音播放完成后，回调的监听器<br>
 *
 * @see WorkoutSummaryFSuiteActivity
 */
final class VoicePlayCompletionListener implements VoicePlayCallback {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * VoicePlayCompletionListener的构造函数
	 *
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	VoicePlayCompletionListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final void onStepFinished() {
		activity.stopPlay();

		// speakerIcon is null-checked here, so the callback also works when the activity has no
		// icon set.
		if (activity.speakerIcon != null) {
			activity.speakerIcon.setImageResource(R.drawable.speaker_off);
		}
	}
}
