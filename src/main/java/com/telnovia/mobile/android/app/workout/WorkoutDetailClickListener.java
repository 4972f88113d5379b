/*
 * Opens WorkoutDetailActivity2 on click, passing the page index given at construction as
 * "initSelectPage" and the activity's workout as "workout". The workout field is read at click
 * time, so later changes to it are seen.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class WorkoutDetailClickListener implements View.OnClickListener {
    final WorkoutSummaryFSuiteActivity activity;
    private Integer initialPage;

    public WorkoutDetailClickListener(WorkoutSummaryFSuiteActivity activity,
            Integer initialPage) {
        this.activity = activity;
        this.initialPage = initialPage;
    }

    @Override
    public final void onClick(View v) {
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        params.put("initSelectPage", initialPage);
        params.put("workout", activity.workout);
        ActivityUtils.startActivityWithExtras(activity,
                WorkoutDetailActivity2.class, false, params);
    }
}
