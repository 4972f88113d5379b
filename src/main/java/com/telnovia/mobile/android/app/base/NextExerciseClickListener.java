/*
 * Moves ExerciseDetailActivity one exercise forward by incrementing currentIndex and calling
 * loadData; the index is not range-checked here.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class NextExerciseClickListener implements View.OnClickListener {
    final ExerciseDetailActivity activity;
    
    NextExerciseClickListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.currentIndex++;
        activity.loadData();
    }
}
