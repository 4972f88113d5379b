/*
 * Dialog button listener that deletes a plan in the background by starting a DeleteWorkoutTask
 * with the parent's activity, the plan and its row view.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;
import android.view.View;

import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;

final class DeleteWorkoutClickListener implements DialogInterface.OnClickListener
{
    DeleteWorkoutClickListener(WorkoutEditContentActionListener parentInstance,
            PlanDetailState workout, View view)
    {
        this.parent = parentInstance;
        this.workout = workout;
        this.view = view;
    }

    /**
     * The button index is not checked. A new task is built on each click because an AsyncTask
     * instance can run only once.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        (new DeleteWorkoutTask(parent.activity, workout, view)).execute(new Void[0]);
    }

    final WorkoutEditContentActionListener parent;
    private final PlanDetailState workout;
    private final View view;
}
