package com.telnovia.mobile.android.app.workout;

import android.os.AsyncTask;

import com.telnovia.core.utils.ActivityUtils;

/**
 * Saves name changes in the background and then opens the workout list.
 */
final class SaveWorkoutTask extends AsyncTask
{

    SaveWorkoutTask(WorkoutEditConentActivity workouteditconentactivity)
    {
        activity = workouteditconentactivity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        activity.saveNameChanges();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // The open plan screens close on the UI thread, before the list activity is started.
        activity.closePlan(true);
        ActivityUtils.startActivityWithExtras(activity, WorkoutListActivity.class, false, null);
    }

    final WorkoutEditConentActivity activity;
}
