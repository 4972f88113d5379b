/*
 * Finds an image URL for a plan in the local SQLite database on a background thread, then loads it
 * into the given ImageView on the main thread. loadImageUrl looks up the first exercise id for the
 * plan id and the second key, then the exercise for that id, and returns its URL. A missing step
 * at any point yields null. The database is opened and closed within the one call.
 */
package com.telnovia.mobile.android.app.workout;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;

/**
 * 从本地数据库加载图片URL地址的任务，子线程中完成<br>
 * 
 * 加载完成后通知UI更新<br>
 * 
 * @see WorkoutSummaryFCustomActivity
 */
final class LoadPlanImageTask extends AsyncTask<Void, Void, String> {

	final WorkoutSummaryFCustomActivity activity;
	/**
	 * 显示图片的ImageView控件
	 */
	private ImageView imageView = null;
	/**
	 * 目标TFitnessPlan的ID
	 */
	private int fid;
	/**
	 * 查询动作时使用的第二个条件
	 */
	private int type;

	/**
	 * LoadPlanImageTask的构造函数
	 * 
	 * 
	 * @param workoutSummaryFCustomActivity
	 *            WorkoutSummaryFCustomActivity引用
	 * @param imageView
	 *            显示图片的ImageView控件
	 * @param planId
	 *            目标TFitnessPlan的ID
	 * @param dayFid
	 *            查询动作时使用的第二个条件
	 */
	public LoadPlanImageTask(WorkoutSummaryFCustomActivity workoutSummaryFCustomActivity, ImageView imageView, int planId, int dayFid) {
		this.activity = workoutSummaryFCustomActivity;
		this.imageView = imageView;
		this.fid = planId;
		this.type = dayFid;
	}

	/**
	 * 从本地数据库加载图片URL地址
	 */
	private String loadImageUrl() {
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			// A null or non-positive id is treated as "no exercise", and the method falls through
			// to return null.
			Integer exerciseId = WorkoutPlanDao.findFirstExerciseId(db, fid, type);
			if(exerciseId != null && exerciseId > 0) {
				ExerciseBase exercise = WorkoutPlanDao.findExercise(db, exerciseId);
				if(exercise != null) {
					// The exercise picture path is returned as the image URL handed to the view helper.
					return exercise.getUrl();
				}
			}
		} finally {
			// Runs on every path, including the early return with the URL, so the database is
			// closed whether a URL was found or not.
			DbUtils.closeDatabase(db);
		}
		return null;
	}

	@Override
	protected final String doInBackground(Void... args) {
		return loadImageUrl();
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);

		// A null or empty URL leaves the ImageView as it was.
		if (!StringUtils.isEmpty(result)) {
			ViewHelper.loadImageInto(result, imageView);
		}
	}
}
