/*
 * Toggles voice playback of the suite description. While playing, it stops both the local TTS
 * engine and the online synthesizer and restores the play icon. Otherwise it starts playback when
 * TTS is ready, or first offers the online player through a dialog.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.view.View;

import com.telnovia.mobile.android.R;

final class PlayToggleClickListener implements android.view.View.OnClickListener {
	final WorkoutSuiteSummaryActivity activity;

	PlayToggleClickListener(WorkoutSuiteSummaryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.playing) {
			WorkoutSuiteSummaryActivity.stopPlaying(activity);
			activity.tts.stop();
			activity.synthesizer.cancel();
			activity.playIcon.setImageResource(R.drawable.ic_media_play);
		} else if (!activity.ttsReady)
			WorkoutSuiteSummaryActivity.showOnlinePlayDialog(activity);
		else
			WorkoutSuiteSummaryActivity.startPlaying(activity);
	}
}
