/*
 * Receives events from the iFlytek online synthesizer player for the suite list. Playback progress
 * drives the activity's progress bar. When playback ends, the player either speaks the current
 * playlist entry again or hands control to the activity.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.util.Log;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

/**
 * SynthesizerPlayerListener实现类 讯飞语音合成播放事件响应
 *
 * 
 */
final class PlayerListener implements SynthesizerPlayerListener {

	final WorkoutSuiteAllListActivity activity;

	PlayerListener(WorkoutSuiteAllListActivity workoutAllListActivity) {
		activity = workoutAllListActivity;
	}

	@Override
	public final void onBufferPercent(int percent, int beginPos, int endPos) {

	}

	@Override
	public final void onEnd(SpeechError error) {
		Log.v("voicePlayAct", "onLineEnd");
		// With no playlist set, the end event does nothing.
		if (activity.playlist != null) {
			// On error, the playlist's current entry is spoken again with the same timestamp. On
			// success, control goes to onUtteranceDone, the same method that local TTS completion
			// reaches through UtteranceListener.
			if (error != null) {// 有问题，重播
				activity.speak(
						activity.playlist.words.get(activity.playlist.position),
						activity.playlist.timestamp);
			} else {
				activity.onUtteranceDone();
			}
		}

	}

	@Override
	public final void onPlayBegin() {
	}

	@Override
	public final void onPlayPaused() {
	}

	@Override
	public final void onPlayPercent(int progress, int beginPos, int endPos) {
		activity.progressBar.setProgress(progress);
	}

	@Override
	public final void onPlayResumed() {
	}
}
