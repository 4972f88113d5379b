/*
 * Closes the voice play activity when any button of its dialog is pressed, whichever button it is.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {

	final VoicePlayActivity activity;
	
	FinishDialogListener(VoicePlayActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
