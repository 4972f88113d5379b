/*
 * Appends one more set row to ExerciseDoRecordActivity through addSet on every click.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final ExerciseDoRecordActivity activity;
    
    RefreshClickListener(ExerciseDoRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.addSet();
    }
}
