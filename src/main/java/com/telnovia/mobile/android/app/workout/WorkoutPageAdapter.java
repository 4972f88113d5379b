/*
 * A WorkoutAdapter page for one step-2 day or group. Its bindItem forwards the given exercise to
 * the activity's removeExercise, and PageItemClickListener calls bindItem with the item at the
 * clicked view's position.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;

import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;

import java.util.List;

final class WorkoutPageAdapter extends WorkoutAdapter
{

    public WorkoutPageAdapter(WorkoutEditStep2Activity workouteditstep2activity, Context context, List list)
    {
        super(context, list);
        activity = workouteditstep2activity;
    }

    @Override
    protected final void bindItem(PlanExerciseDetail planexercisedetail)
    {
        activity.removeExercise(planexercisedetail);
    }

    final WorkoutEditStep2Activity activity;
}
