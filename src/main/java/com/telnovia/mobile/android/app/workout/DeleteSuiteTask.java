/*
 * Deletes a plan created from a suite through WorkoutPlanDao on a background thread. On success it
 * clears the plan's done marker and returns to WorkoutListActivity. The progress dialog is shown
 * in the constructor and dismissed only in onPostExecute, so the task must be executed once it is
 * built. The failure toast's wording depends on whether the activity's workout is editable.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;

/**
 * 删除套餐的任务， 在子线程中进行
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class DeleteSuiteTask extends AsyncTask<TFitnessPlan, Object, Boolean> {
	final WorkoutSummaryFSuiteActivity activity;
	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * DeleteSuiteTask的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	public DeleteSuiteTask(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
		progressDialog = DialogUtils.createProgressDialog(workoutSummaryFSuiteActivity, AndroidUtils.getString(R.string.delete_loading), false);
		progressDialog.show();
	}

	@Override
	protected final Boolean doInBackground(TFitnessPlan... args) {
		// The DAO's Boolean is passed through unchanged; a null value takes the failure branch in
		// onPostExecute.
		return WorkoutPlanDao.deletePlan(args[0]);
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result != null && result) {
			DayDoneStore.clearDone(activity.plan.getFid());
			activity.workout = null;
			ActivityUtils.startActivityWithExtras(activity, WorkoutListActivity.class, false, null);
		} else {
			String msg;
			// Editable workouts get delete_plan_fail and the others get
			// workout_summary_delete_plan_fail. Both messages are formatted with the plan name.
			if (activity.workout.isEditable()) {
				msg = String.format(activity.getString(R.string.delete_plan_fail), activity.plan.getFname());
			} else {
				msg = String.format(activity.getString(R.string.workout_summary_delete_plan_fail), activity.plan.getFname());
			}
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
