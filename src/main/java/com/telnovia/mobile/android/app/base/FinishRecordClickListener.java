/*
 * Closes the ExerciseDoRecordActivity it was built with on each click; nothing is saved first.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class FinishRecordClickListener implements View.OnClickListener {
    final ExerciseDoRecordActivity activity;
    
    FinishRecordClickListener(ExerciseDoRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
