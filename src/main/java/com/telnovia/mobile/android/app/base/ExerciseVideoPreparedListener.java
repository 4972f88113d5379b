/*
 * Signals that the video is prepared by posting code 1, so the handler dismisses the loading
 * dialog on its thread.
 */
package com.telnovia.mobile.android.app.base;

import android.media.MediaPlayer;

final class ExerciseVideoPreparedListener implements MediaPlayer.OnPreparedListener{
	final ExerciseVideoActivity activity;
	
	ExerciseVideoPreparedListener(ExerciseVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		activity.handler.obtainMessage(1).sendToTarget();
		
	}
	
}
