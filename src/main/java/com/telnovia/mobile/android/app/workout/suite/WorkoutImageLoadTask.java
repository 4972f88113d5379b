/*
 * Finds, in the local database, the icon of the first exercise in a workout stage and loads it
 * into the given image view. The database is opened and closed within the background call. The
 * view is touched only in onPostExecute, on the UI thread.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.common.util.ViewHelper;

final class WorkoutImageLoadTask extends AsyncTask {
	final WorkoutSuiteSummaryActivity activity;
	private ImageView imageView;
	private int stageId;
	private int workoutId;

	public WorkoutImageLoadTask(WorkoutSuiteSummaryActivity activity2, ImageView imageView2,
			int workoutId2, int stageId2) {
		super();
		activity = activity2;
		imageView = imageView2;
		workoutId = workoutId2;
		stageId = stageId2;
	}

	private String loadImagePath() {
		SQLiteDatabase database;
		String s;
		String s1;
		s1 = null;
		// The finally block closes the database even when a DAO call throws; the exception still
		// propagates.
		database = DbUtils.openDatabase();
		try {
			Integer firstExerciseId = SuiteDao.getFirstExerciseId(database,
					Integer.valueOf(workoutId), Integer.valueOf(stageId));
			// A null or non-positive exercise id, or a missing exercise, leaves the path null.
			if (firstExerciseId != null && firstExerciseId.intValue() > 0) {
				ExerciseBase exerciseBase = WorkoutPlanDao.findExercise(database,
						firstExerciseId);
				if (exerciseBase != null)
					s = exerciseBase.getIcon();
				else
					s = null;
				s1 = s;
			}
		} finally {
			DbUtils.closeDatabase(database);
		}
		return s1;
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadImagePath();
	}

	protected final void onPostExecute(Object result) {
		String s = (String) result;
		super.onPostExecute(s);
		// Only strings that StringUtils.isInteger rejects are passed to ViewHelper.loadImageInto.
		// Integer-like values leave the view unchanged.
		if (!StringUtils.isInteger(s))
			ViewHelper.loadImageInto(s, imageView);
	}
}
