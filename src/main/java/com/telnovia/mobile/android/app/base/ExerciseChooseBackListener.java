/*
 * Closes the exercise chooser when its back control is tapped, returning no result.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class ExerciseChooseBackListener implements View.OnClickListener{
	final ExerciseChooseActivity activity;
	
	ExerciseChooseBackListener(ExerciseChooseActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
	
}
