/*
 * Lets callbacks refresh the suite list: any message posted to this handler makes the activity's
 * adapter redraw on the handler's thread. The activity is held only through a weak reference.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ListHandler extends Handler {

    WeakReference<WorkoutSuiteAllListActivity> activityRef;

    public ListHandler(WorkoutSuiteAllListActivity activity) {
        activityRef = new WeakReference<WorkoutSuiteAllListActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        activityRef.get().suiteAdapter.notifyDataSetChanged();
    }

}
