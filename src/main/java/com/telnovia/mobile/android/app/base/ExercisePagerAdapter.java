/*
 * Feeds ExerciseDetailActivity's pager one fresh ExerciseStepFragment per position, built from the
 * activity's current exercise and comeFromActivity.
 */
package com.telnovia.mobile.android.app.base;

import android.support.v4.app.Fragment;

final class ExercisePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final ExerciseDetailActivity activity;
    
    public ExercisePagerAdapter(ExerciseDetailActivity activity,
            android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    
    @Override
    public final Fragment getItem(int position) {
        return ExerciseStepFragment.newInstance(position, activity.comeFromActivity, activity.exercise);
    }
    
    @Override
    public final int getCount() {
        // One page per entry in fileNames plus one trailing page: three images give four pages,
        // and position 3 is the variation page.
        return activity.exercise.fileNames.length + 1;
    }
}
