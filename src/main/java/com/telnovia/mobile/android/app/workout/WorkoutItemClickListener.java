/*
 * Opens the summary screen for a tapped workout in the list. The plan at the tapped position goes
 * into an extras map, and the suite or custom summary activity is started with it. After that,
 * DayDoneStore.clearDone is called with the plan's fid.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class WorkoutItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    private WorkoutItemClickListener(WorkoutListActivity workoutlistactivity)
    {
        activity = workoutlistactivity;
    }

    /**
     * The byte parameter is ignored; this constructor only forwards to the private one.
     */
    WorkoutItemClickListener(WorkoutListActivity workoutlistactivity, byte byte0)
    {
        this(workoutlistactivity);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        // The tapped position indexes activity.plans directly, so row i maps to plans entry i.
        PlanDetailState workout = activity.plans.get(i);
        extras.put("workout", workout);
        // Plans made from a suite open the suite summary and all others open the custom summary.
        // Both receive the plan under "workout".
        if (workout.getSuiteInfo() != null)
            ActivityUtils.startActivityWithExtras(activity, WorkoutSummaryFSuiteActivity.class, false, extras);
        else
            ActivityUtils.startActivityWithExtras(activity, WorkoutSummaryFCustomActivity.class, false, extras);
        DayDoneStore.clearDone(workout.getPlan().getFid());
    }

    final WorkoutListActivity activity;
}
