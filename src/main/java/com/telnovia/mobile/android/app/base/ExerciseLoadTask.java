/*
 * Runs off the main thread to close the current viewing interval and reload the exercise into the
 * detail activity. It then hands control back to the activity's handler with message 3 once done.
 * The activity's resumeTime and totalDuration fields are read and reset here, so each run starts a
 * new interval.
 */
package com.telnovia.mobile.android.app.base;

import android.os.AsyncTask;

import com.b.a.a;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;

import java.util.Date;

final class ExerciseLoadTask extends AsyncTask {

    final ExerciseDetailActivity activity;

    ExerciseLoadTask(ExerciseDetailActivity detailActivity) {
        activity = detailActivity;
    }

    // Reports how long the current exercise was viewed, then reloads the exercise to show
    @Override
    protected final Object doInBackground(Object... params) {
        ExerciseDetailActivity detailActivity = activity;
        // Example: totalDuration 5000, resumeTime 10000 and a current time of 25000 give 20000 ms.
        detailActivity.totalDuration = detailActivity.totalDuration + (new Date().getTime() - activity.resumeTime);
        if (activity.exercise != null) {
            a.a(activity, "exercise_lookup", activity.exercise.title, activity.totalDuration);
        }
        // With comeFromActivity 259 the exercise is resolved from the ref id at currentIndex, so
        // currentIndex must index refIdList.
        if (activity.comeFromActivity == 259 && activity.exercise != null) {
            int exerciseId = ExerciseDao.getExerciseId(activity.refIdList.get(activity.currentIndex));
            activity.exercise = ExerciseDao.loadExerciseById(exerciseId);
        } else {
            activity.exercise = ExerciseDao.loadExerciseById(activity.exerciseId);
        }
        activity.resumeTime = (new Date()).getTime();
        activity.totalDuration = 0L;
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.handler.obtainMessage(3).sendToTarget();
    }
}
