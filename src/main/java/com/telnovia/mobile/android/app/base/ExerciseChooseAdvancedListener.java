/*
 * Opens the advanced search screen from the exercise chooser. It passes on where the chooser was
 * opened from and expects a result back under request code 102.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Intent;
import android.view.View;

final class ExerciseChooseAdvancedListener implements View.OnClickListener {
	final ExerciseChooseActivity activity;
	
	ExerciseChooseAdvancedListener(ExerciseChooseActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ExerciseAdvancedSearchActivity.class);
		intent.putExtra("comeFromActivity", activity.comeFrom);
		activity.startActivityForResult(intent, 102);
	}
	
}
