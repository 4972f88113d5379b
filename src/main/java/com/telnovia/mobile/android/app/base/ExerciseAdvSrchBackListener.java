/*
 * Routes the back control of the advanced search detail screen through the activity's normal back
 * handling rather than finishing it directly.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class ExerciseAdvSrchBackListener implements View.OnClickListener{
	final ExerciseAdvSrchDetailActivity activity;
	
	ExerciseAdvSrchBackListener(ExerciseAdvSrchDetailActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		
	}
}
