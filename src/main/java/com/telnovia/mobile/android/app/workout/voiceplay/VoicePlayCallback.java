/*
 * Callback that is told when one playback step has finished.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

public interface VoicePlayCallback {

	void onStepFinished();
	
}
