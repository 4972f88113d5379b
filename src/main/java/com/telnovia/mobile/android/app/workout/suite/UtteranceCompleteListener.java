/*
 * Called by the TextToSpeech engine after each utterance. While the activity's playing flag is
 * set, it advances the voice queue through playNext.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.speech.tts.TextToSpeech;

// 播放教学完成后执行操作。
final class UtteranceCompleteListener implements TextToSpeech.OnUtteranceCompletedListener {
	final WorkoutSuiteSummaryActivity activity;

	UtteranceCompleteListener(final WorkoutSuiteSummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUtteranceCompleted(String utteranceId) {
		if (activity.playing) {
			WorkoutSuiteSummaryActivity.playNext(activity);
		}
	}
}
