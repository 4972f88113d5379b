/*
 * Moves ExerciseDetailActivity one exercise back by decrementing currentIndex and calling
 * loadData; the index is not range-checked here.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class PreviousExerciseClickListener implements View.OnClickListener {
    final ExerciseDetailActivity activity;
    
    PreviousExerciseClickListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.currentIndex--;
        activity.loadData();
    }
}
