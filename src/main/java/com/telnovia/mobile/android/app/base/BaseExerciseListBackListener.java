/*
 * Closes the exercise list screen when its back control is tapped, by finishing the activity
 * without setting a result.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class BaseExerciseListBackListener implements View.OnClickListener{
	final BaseExerciseListActivity activity;

	BaseExerciseListBackListener(BaseExerciseListActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
