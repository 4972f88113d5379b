package com.telnovia.mobile.android.app.workout.suite;

import android.content.DialogInterface;

import com.telnovia.mobile.android.app.workout.voiceplay.SpeechPrompt;

final class StartVoicePlayDialogListener implements DialogInterface.OnClickListener {
	final WorkoutSuiteSummaryActivity activity;

	StartVoicePlayDialogListener(WorkoutSuiteSummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Only the positive button (-1) acts. It switches to the online player, and a new description
		// prompt replaces the old one.
		switch (which) {
		case -1:
			WorkoutSuiteSummaryActivity.useOnlinePlayer(activity);
			activity.voicePlayQueue = new SpeechPrompt(
					activity.suite.getDescription(), activity.playbackListener, false);
			// Progress now arrives as a percentage.
			activity.progressBar.setMax(100);
			WorkoutSuiteSummaryActivity.startPlaying(activity);
			break;
		}
	}
}
