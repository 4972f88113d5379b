package com.telnovia.mobile.android.app.workout;

import android.view.View;

import com.telnovia.mobile.android.R;

/**
 * 语音播报开关图标点击<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class VoicePlayToggleListener implements View.OnClickListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * VoicePlayToggleListener的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	VoicePlayToggleListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final void onClick(View v) {
		// Stopping halts the queue, the system TTS engine and the synthesizer together. When not
		// playing, online playback is offered if TTS is disabled, else playback starts.
		if (activity.playing) {
			activity.stopPlay();
			activity.tts.stop();
			activity.synthesizer.cancel();
			activity.speakerIcon.setImageResource(R.drawable.speaker_off);
		} else if (!activity.ttsEnabled) {
			activity.showOnlinePlaybackDialog();
		} else {
			activity.startPlay();
		}
	}
}
