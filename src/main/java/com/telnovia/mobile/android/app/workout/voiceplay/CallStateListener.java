/*
 * Pauses voice playback whenever the phone leaves the idle state (ringing or in a call), and
 * resumes it when the phone becomes idle again.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {

	final VoicePlayActivity activity;
	
	CallStateListener(VoicePlayActivity act) {
		activity = act;
	}
	
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			// phone hung up
			VoicePlayActivity.resumePlay(activity);
		} else {
			// phone call received
			VoicePlayActivity.pausePlay(activity);
		}
	}
	
}
