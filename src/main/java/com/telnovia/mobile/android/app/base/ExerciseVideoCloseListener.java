/*
 * Closes the video screen by posting code 10 to its handler, so finishing happens on the handler's
 * thread.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class ExerciseVideoCloseListener implements View.OnClickListener{
	final ExerciseVideoActivity activity;
	
	ExerciseVideoCloseListener(ExerciseVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		activity.handler.obtainMessage(10).sendToTarget();
		
	}
	
}
