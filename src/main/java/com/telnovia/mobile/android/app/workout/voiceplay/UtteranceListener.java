/*
 * Moves playback to the next prompt each time the local text-to-speech engine finishes an
 * utterance, using the utterance id as the prompt timestamp.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.speech.tts.TextToSpeech;

final class UtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {

	final VoicePlayActivity activity;
	
	UtteranceListener(VoicePlayActivity act) {
		activity = act;
	}
	
	@Override
	public final void onUtteranceCompleted(String utteranceId) {
		// Completions that arrive while paused or stopped are dropped, and the queue stays as it
		// was.
		if (!activity.timer.paused && !activity.stopped) {
			// serializes access to the prompt queue
			synchronized (activity.queue) {
				VoicePlayActivity.onPromptDone(activity, utteranceId);
			}
		}
	}
	
}
