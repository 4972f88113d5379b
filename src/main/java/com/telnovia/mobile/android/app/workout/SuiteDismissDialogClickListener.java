package com.telnovia.mobile.android.app.workout;

import android.view.View;

/**
 * Dismisses the activity's dialog 111 when clicked.
 */
final class SuiteDismissDialogClickListener implements View.OnClickListener {
    final TrainDayDetialFSuiteActivity activity;

    SuiteDismissDialogClickListener(TrainDayDetialFSuiteActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissDialog(111);
    }
}
