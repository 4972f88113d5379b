/*
 * Drives the list from the alphabet strip. While a finger is down, it blocks the delayed refresh,
 * jumps the list to the first row for the touched letter and shows that letter. On release, it
 * schedules the refresh again.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;
import android.widget.TextView;

import com.telnovia.mobile.android.app.base.model.OnLetterTouchListener;

final class BaseExerciseListLetterListener implements OnLetterTouchListener{
	final BaseExerciseListActivity activity;

	BaseExerciseListLetterListener(BaseExerciseListActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onBeginTouching() {
		activity.refreshing = true;
	}

	@Override
	public void onLetterChange(int position) {
 		// A stored value of -1 marks a letter with no row, and that leaves both the list and the
 		// label unchanged.
 		if(activity.letterPositions[position]!=-1){
 			activity.findViewById(R.id.capitol_feedback).setVisibility(View.VISIBLE);
 			// Letter positions are 1-based, so position 1 shows 'A' and position 3 shows 'C'.
 			activity.listView.setSelection(activity.letterPositions[position]);
 			((TextView)activity.findViewById(R.id.capitol_feedback)).setText(String.valueOf((char)(position+'A'-1)));
		}
	}

	@Override
	public void onStopTouching() {
		activity.refreshing = false;
		BaseExerciseListActivity.scheduleDelayedTask(activity);
	}

}
