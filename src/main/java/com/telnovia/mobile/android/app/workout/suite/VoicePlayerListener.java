/*
 * Receives online synthesizer events. Play percentages drive the progress bar, and each segment
 * end moves through the activity's voice play queue.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.util.Log;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

final class VoicePlayerListener implements SynthesizerPlayerListener {
	final WorkoutSuiteSummaryActivity activity;

	VoicePlayerListener(WorkoutSuiteSummaryActivity activity) {
		this.activity = activity;
	}

	public final void onBufferPercent(int bufferPercent, int startPos, int endPos) {
	}

	public final void onEnd(SpeechError error) {
		Log.v("voicePlayAct", "onLineEnd");
		// With a queue present, an error replays the entry at the current position and a clean end
		// advances to the next. With no queue nothing happens.
		if (activity.voicePlayQueue != null)
			if (error != null)
				WorkoutSuiteSummaryActivity.speakText(activity, activity.voicePlayQueue.words
						.get(activity.voicePlayQueue.position));
			else
				WorkoutSuiteSummaryActivity.playNext(activity);
	}

	public final void onPlayBegin() {
	}

	public final void onPlayPaused() {
	}

	public final void onPlayPercent(int percent, int startPos, int endPos) {
		// The percentage fits the bar because the online player path sets its maximum to 100.
		activity.progressBar.setProgress(percent);
	}

	public final void onPlayResumed() {
	}
}
