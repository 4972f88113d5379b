/*
 * Dialog button handler that stops an active download, if one exists, before closing the video
 * screen.
 */
package com.telnovia.mobile.android.app.base;

import android.content.DialogInterface;

final class ExerciseVideoStopListener implements DialogInterface.OnClickListener{
	final ExerciseVideoActivity activity;
	
	ExerciseVideoStopListener(ExerciseVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// downloader may be null, in which case the cancel is skipped.
		if(activity.downloader != null)
			activity.downloader.cancel();
		activity.finish();
		
	}
	
}
