/*
 * Reacts to the online speech synthesizer. It marks playback resumable while audio plays. When a
 * prompt ends, it either speaks the current word again or moves on to the next prompt.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.util.Log;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

final class SynthesizerListener implements SynthesizerPlayerListener {

	final VoicePlayActivity activity;
	
	SynthesizerListener(VoicePlayActivity act) {
		activity = act;
	}
	
	@Override
	public final void onBufferPercent(int percent, int arg1, int arg2) {
	}

	@Override
	public final void onEnd(SpeechError error) {
		Log.v("voicePlayAct", "onLineEnd");

		// Cleared on every end, including errors, so playback counts as resumable only between
		// play-begin and end.
		activity.resumable = false;

		// While paused or stopped, the queue is not advanced, and the head prompt stays for later.
		if (activity.timer.paused || activity.stopped) {
			return;
		}

		synchronized (activity.queue) {
			if (activity.queue.size() != 0) {
				SpeechPrompt p = activity.queue.get(0);
				// After an error, the head prompt's current word is spoken again with its original
				// timestamp, so the prompt does not advance.
				if (error != null) {
					VoicePlayActivity.speakPrompt(activity, p.words.get(p.position), p.timestamp);
				} else {
					VoicePlayActivity.onPromptDone(activity, p.timestamp);
				}
			}
		}
	}

	@Override
	public final void onPlayBegin() {
		activity.resumable = true;
	}

	@Override
	public final void onPlayPaused() {
	}

	@Override
	public final void onPlayPercent(int percent, int arg1, int arg2) {
	}

	@Override
	public final void onPlayResumed() {
	}
	
}
