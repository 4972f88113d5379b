/*
 * Closes the video screen when playback ends, by posting to the activity's handler the same code
 * 10 that the close button uses.
 */
package com.telnovia.mobile.android.app.base;

import android.media.MediaPlayer;

final class ExerciseVideoCompletionListener implements MediaPlayer.OnCompletionListener{
	final ExerciseVideoActivity activity;
	
	ExerciseVideoCompletionListener(ExerciseVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.handler.obtainMessage(10).sendToTarget();
	}
	
}
