/*
 * Ends the exercise list screen by handing the ids of the selected exercises back to its caller
 * under "selectedIds".
 */
package com.telnovia.mobile.android.app.base;

import android.content.Intent;
import android.view.View;

final class BaseExerciseListDoneListener implements View.OnClickListener{
	final BaseExerciseListActivity activity;
	
	BaseExerciseListDoneListener(BaseExerciseListActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		// Reusing the launching intent means every extra it arrived with is returned along with
		// the selected ids.
		Intent intent = activity.getIntent();
		intent.putExtra("selectedIds", BaseExerciseListActivity.getSelectedExerciseIds(activity));
		activity.setResult(102, intent);
		activity.finish();
	}
	
}
