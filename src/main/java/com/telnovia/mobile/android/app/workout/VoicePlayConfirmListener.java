/*
 * Dialog handler for the voice confirmation prompt. Only the positive button acts: it switches the
 * activity to online playback, builds a new SpeechPrompt from the plan's design description with
 * the activity's listener, resets the progress bar and starts playback. Every other button does
 * nothing.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;

import com.telnovia.mobile.android.app.workout.voiceplay.SpeechPrompt;

/**
 * 语音播报确认对话框上点击按钮的监听器<br>
 *
 * @see WorkoutSummaryFSuiteActivity
 */
final class VoicePlayConfirmListener implements DialogInterface.OnClickListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * VoicePlayConfirmListener的构造函数
	 *
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	VoicePlayConfirmListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.useOnlinePlayback();
			activity.voicePlayer = new SpeechPrompt(activity.plan.getFdesginDesc(), activity.voicePlayListener, false);
			// A maximum of 100 matches the percent values that VoicePlayerListener passes to
			// setProgress in onPlayPercent.
			activity.progressBar.setMax(100);
			activity.startPlay();
			break;
		default:
			break;
		}
	}
}
