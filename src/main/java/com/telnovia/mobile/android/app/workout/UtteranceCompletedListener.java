/*
 * Text-to-speech callback that moves on to the next item through activity.playNext only while
 * activity.playing is true, so completions that arrive after playback stops are ignored.
 */
package com.telnovia.mobile.android.app.workout;

import android.speech.tts.TextToSpeech;

/**
 * 文本转换语音播放完毕的监听器<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * UtteranceCompletedListener的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	UtteranceCompletedListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final void onUtteranceCompleted(String text) {
		if (activity.playing) {
			activity.playNext();
		}
	}
}
