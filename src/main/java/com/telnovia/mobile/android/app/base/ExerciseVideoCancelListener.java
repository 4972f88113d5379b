/*
 * Dialog button handler that closes the video screen by finishing the activity directly.
 */
package com.telnovia.mobile.android.app.base;

import android.content.DialogInterface;

final class ExerciseVideoCancelListener implements DialogInterface.OnClickListener{
	final ExerciseVideoActivity activity;
	
	ExerciseVideoCancelListener(ExerciseVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		
	}
	
}
