/*
 * Deletes a custom training plan through WorkoutPlanDao on a background thread. On success it
 * clears the plan's done marker and goes back to the plan list. The progress dialog is shown in
 * the constructor and only onPostExecute dismisses it, so every task that is built must also be
 * executed. The plan to delete arrives as the execute argument, but onPostExecute reads
 * activity.plan again for its id and name.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;

/**
 * 删除自定义计划的任务， 在子线程中进行
 * 
 * @see WorkoutSummaryFCustomActivity
 */
final class DeletePlanTask extends AsyncTask<TFitnessPlan, Void, Boolean> {
	final WorkoutSummaryFCustomActivity activity;
	/**
	 * 删除自定义计划任务进度条
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * DeletePlanTask的构造函数
	 * 
	 * @param workoutSummaryFCustomActivity
	 *            WorkoutSummaryFCustomActivity引用
	 */
	public DeletePlanTask(WorkoutSummaryFCustomActivity workoutSummaryFCustomActivity) {
		this.activity = workoutSummaryFCustomActivity;
		progressDialog = DialogUtils.createProgressDialog(workoutSummaryFCustomActivity, AndroidUtils.getString(R.string.delete_loading), false);
		progressDialog.show();
	}

	@Override
	protected final Boolean doInBackground(TFitnessPlan... args) {
		// Only the first argument is used, so execute must be given at least one plan.
		TFitnessPlan plan = args[0];
		if(WorkoutPlanDao.deletePlan(plan)) {
			Log.d(WorkoutSummaryFCustomActivity.TAG, "delete plan name: " + plan.getFname());
			return true;
		}
		return false;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(result != null && result) {
			// Clears the done marker stored under the plan id and drops the activity's workout
			// before opening WorkoutListActivity, so the list no longer flags the deleted plan.
			DayDoneStore.clearDone(activity.plan.getFid());
			activity.workout = null;
			ActivityUtils.startActivityWithExtras(activity, WorkoutListActivity.class, false, null);
		} else {
			// The failure message is a format string that gets the plan name filled in.
			Toast.makeText(activity, String.format(activity.getString(R.string.workout_summary_delete_plan_fail), activity.plan.getFname()),
					Toast.LENGTH_SHORT).show();
		}
	}
}
