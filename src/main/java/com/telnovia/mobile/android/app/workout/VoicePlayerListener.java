package com.telnovia.mobile.android.app.workout;

import android.util.Log;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

/**
 * 科大讯飞语音合成一句话播放完毕的监听器<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class VoicePlayerListener implements SynthesizerPlayerListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * VoicePlayerListener的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	VoicePlayerListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final void onBufferPercent(int percent, int begin, int end) {
	}

	@Override
	public final void onEnd(SpeechError error) {
		Log.v("voicePlayAct", "onLineEnd");
		// Callbacks are ignored once the queue is null. After an error, playback stops as it does
		// after the last word.
		if (activity.voicePlayer != null) {
			if (error != null) {
				activity.voicePlayer.onFinished.onStepFinished();
			} else {
				activity.playNext();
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
	public final void onPlayPercent(int percent, int begin, int end) {
		// The percent is passed straight to the bar, whose max is set to 100 when playback is
		// confirmed.
		activity.progressBar.setProgress(percent);
	}

	@Override
	public final void onPlayResumed() {
	}
}
