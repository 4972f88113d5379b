/*
 * Closes ExerciseHistoryActivity on click; onCreate attaches it to the top back button.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
    final ExerciseHistoryActivity activity;
    
    HistoryBackClickListener(ExerciseHistoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(android.view.View v) {
        activity.finish();
    }
}
