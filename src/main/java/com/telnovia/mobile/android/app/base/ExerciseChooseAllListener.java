/*
 * Opens the full exercise list from the chooser, with every filter slot set to the "%" wildcard
 * and the list titled as all exercises.
 */
package com.telnovia.mobile.android.app.base;

import android.content.Intent;
import android.view.View;

final class ExerciseChooseAllListener implements View.OnClickListener {
	final ExerciseChooseActivity activity;
	
	ExerciseChooseAllListener(ExerciseChooseActivity parent){
		this.activity = parent;
	}
	@Override
	public void onClick(View v) {
		// “%”通配符
		Intent intent = new Intent(activity, BaseExerciseListActivity.class);
		// The array is also kept on the activity, replacing any filter set by an earlier tap.
		activity.eqNames = new String[] { "%", "%", "%" };
		intent.putExtra("exFilter", activity.eqNames);
		intent.putExtra("comeFromActivity", activity.comeFrom);
		intent.putExtra("exTypeName", "所有练习");
		activity.startActivityForResult(intent, 102);
		
	}
	
}
