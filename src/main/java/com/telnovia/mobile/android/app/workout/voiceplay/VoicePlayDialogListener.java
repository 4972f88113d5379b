/*
 * Handles the no-speech-engine dialog. Negative mutes the voice and positive switches to online
 * synthesis, and both then start the timer. Neutral opens the help screen without starting the
 * timer.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;

final class VoicePlayDialogListener implements DialogInterface.OnClickListener {

	final VoicePlayActivity activity;
	
	VoicePlayDialogListener(VoicePlayActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			VoicePlayActivity.muteVoice(activity);
			activity.timer.start();
			break;
		case DialogInterface.BUTTON_POSITIVE:
			VoicePlayActivity.switchToOnline(activity);
			activity.timer.start();
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			// The timer is not started here, so playback stays waiting until the user makes
			// another choice.
			ActivityUtils.startActivityWithExtras(activity, VoicePlayHelpActivity.class, false, null);
			break;

		}
	}

}
