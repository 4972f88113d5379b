/*
 * Runs exercise detail UI updates on the handler's thread. Code 3 builds the muscle image and
 * fills the pager once data is ready, and code 4 hides the notes panel.
 */
package com.telnovia.mobile.android.app.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;

final class ExerciseDetailHandler extends Handler {
	final ExerciseDetailActivity activity;
	
	ExerciseDetailHandler(ExerciseDetailActivity parent){
		this.activity = parent;
		
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// The composite bitmap is static, so the previous one is recycled before it is
			// replaced. The isRecycled check avoids recycling it twice.
			if (ExerciseDetailActivity.compositeBitmap != null && !ExerciseDetailActivity.compositeBitmap.isRecycled()) {
				ExerciseDetailActivity.compositeBitmap.recycle();
			}
			ExerciseDetailActivity.compositeBitmap = activity.composeMuscleBitmap(ExerciseDao
					.loadMuscles(activity.exercise.sortOrder));
			// The pager needs its adapter before the indicator is attached to it and moved to the
			// first page.
			activity.viewPager.setAdapter(new ExercisePagerAdapter(activity, activity.getSupportFragmentManager()));
			ImagePageIndicator indicator = ((ImagePageIndicator) activity
					.findViewById(R.id.indicator));
			indicator.setViewPager(activity.viewPager);
			indicator.setCurrentItem(0);
			activity.showNotes();
			activity.updateTitleAndNavigation();
			// The progress dialog is closed last, after the page content is in place.
			activity.progressDialog.dismiss();
			
			break;
		case 4:
			// Code 4 hides the notes panel once its hide animation has ended.
			activity.findViewById(R.id.exercise_infopanel).setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		
		}
	}
	
}
