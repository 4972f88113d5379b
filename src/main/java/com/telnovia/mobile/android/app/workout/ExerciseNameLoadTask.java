/*
 * Loads, on a background thread, the image URL of the first exercise of a given plan day and shows
 * that image in an ImageView. doInBackground opens the database, finds the first exercise id for
 * the plan and day, fetches that exercise and takes its URL. onPostExecute then runs on the UI
 * thread and loads the image only when a URL was found.
 */
package com.telnovia.mobile.android.app.workout;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.common.util.ViewHelper;

final class ExerciseNameLoadTask extends AsyncTask {
    final WorkoutSummaryFSuiteActivity activity;
    private ImageView imageView;
    private int planId;
    private int dayId;

    public ExerciseNameLoadTask(WorkoutSummaryFSuiteActivity activity,
            ImageView imageView, int planId, int dayId) {
        this.activity = activity;
        this.imageView = imageView;
        this.planId = planId;
        this.dayId = dayId;
    }

    private String loadExerciseName() {
        String path = null;
        SQLiteDatabase db = DbUtils.openDatabase();
        try {
            Integer exId = WorkoutPlanDao.findFirstExerciseId(db,
                    Integer.valueOf(planId), Integer.valueOf(dayId));
            // A null or non-positive id means the day has no usable exercise, so the result stays
            // null and no image is loaded.
            if (exId != null && exId.intValue() > 0) {
                ExerciseBase ex = WorkoutPlanDao.findExercise(db, exId);
                if (ex != null) {
                    path = ex.getUrl();
                }
            }
        } finally {
            // Runs even if a DAO call throws, so the database is closed on every path.
            DbUtils.closeDatabase(db);
        }
        return path;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        return loadExerciseName();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        super.onPostExecute(result);
        String path = (String) result;
        if (!StringUtils.isEmpty(path)) {
            ViewHelper.loadImageInto(path, imageView);
        }
    }
}
