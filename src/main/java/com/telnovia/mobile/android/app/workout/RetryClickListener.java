package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;

final class RetryClickListener
    implements android.content.DialogInterface.OnClickListener
{

    RetryClickListener(WorkoutEditStep2Activity workouteditstep2activity)
    {
        activity = workouteditstep2activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // An AsyncTask runs only once, so each save gets a new task.
        activity.saveTask = new SaveUserWorkoutTask(activity, activity);
        activity.saveTask.execute(new Void[0]);
    }

    final WorkoutEditStep2Activity activity;
}
