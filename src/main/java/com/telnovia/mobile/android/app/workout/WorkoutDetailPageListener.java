package com.telnovia.mobile.android.app.workout;

/**
 * Workout detail page change listener class.
 * 
 *
 */
final class WorkoutDetailPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

	/**
	 * Save the activity loading task.
	 */
	final WorkoutDetailLoadTask loadTask;
	
	WorkoutDetailPageListener(final WorkoutDetailLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
    /**
     * Passes each page index to showDayTitle after the superclass call.
     */
    @Override
    public void onPageSelected(final int arg0) {
        super.onPageSelected(arg0);
        loadTask.activity.showDayTitle(arg0);
    }
}
