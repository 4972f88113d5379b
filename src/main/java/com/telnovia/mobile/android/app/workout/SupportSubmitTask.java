/*
 * Sends a support record for the activity's suite and the logged-in user to the remote service on
 * a background thread, with no progress dialog. On success it increments the cached support count,
 * shows the new count, and sets the boolean under prefKey to true in local settings. On failure it
 * only shows a toast.
 */
package com.telnovia.mobile.android.app.workout;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.as.suite.support.po.TSuiteSupportrec;
import com.telnovia.as.suite.support.service.SuiteSupportServiceFactory;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.suite.SuiteModelCache;
import com.telnovia.mobile.android.service.AppConfig;

/**
 * 向服务器提交点赞的任务， 在子线程中进行
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class SupportSubmitTask extends AsyncTask<Object, Object, TSuiteSupportrec> {

	final WorkoutSummaryFSuiteActivity activity;
	/**
	 * 存放是否提交过点赞记录的key
	 */
	String prefKey;
	
	/**
	 * SupportSubmitTask的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 * @param prefKey
	 *            存放是否提交过点赞记录的key
	 */
	public SupportSubmitTask(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity, String prefKey) {
		this.activity = workoutSummaryFSuiteActivity;
		this.prefKey = prefKey;
	}

	/**
	 * 向服务器提交点赞
	 */
	private TSuiteSupportrec submitSupport() {
		TSuiteSupportrec suiteSupportee = null;
		try {
			activity.getClassLoader();
			IResult result = SuiteSupportServiceFactory.createSuiteSupportService().insertSuiteSupport(activity.suiteInfo.getId(),
					AppConfig.getInstance().getUser().getFid());
			// Success requires a non-null result whose isOK() is true; the payload is then cast to
			// TSuiteSupportrec. An exception leaves the return value null, which onPostExecute
			// shows as a failure.
			if (result != null && result.isOK()) {
				suiteSupportee = (TSuiteSupportrec) result.getReturn();
			} else {
				Log.e(WorkoutSummaryFSuiteActivity.TAG, "commit support error: cause by : " + result.getErrorMsg());
			}
		} catch (Exception e) {
			Log.e(WorkoutSummaryFSuiteActivity.TAG, "commit support to server exception!" + e.getMessage());
		}
		return suiteSupportee;
	}

	@Override
	protected final TSuiteSupportrec doInBackground(Object... args) {
		return submitSupport();
	}

	@Override
	protected final void onPostExecute(TSuiteSupportrec result) {
		if (result == null) {
			Toast.makeText(activity, activity.getString(R.string.workout_summary_support_fail), Toast.LENGTH_SHORT).show();
		} else {
			// For example, a cached count of 9 is shown as "10" and stored as 10. With no cache
			// entry, or a null count, the view shows "1" and a new SuiteServerModel is stored
			// under the suite id.
			SuiteServerModel model =  SuiteModelCache.getInstance().getModel(activity.suiteInfo.getId());
			Integer count = 0;
			if(model != null && model.getSupportCount() != null) {
				count = model.getSupportCount();
			}
			count++;
			activity.supportCountView.setText("" + count);
			if(model == null) {
				model = new SuiteServerModel();
			}
			model.setSupportCount(count);
			SuiteModelCache.getInstance().putModel(activity.suiteInfo.getId(), model);
			// commit() writes the setting synchronously, so the flag is saved before this callback
			// returns.
			AppConfig.getInstance().getLocalSettings().edit().putBoolean(prefKey, Boolean.TRUE).commit();
		}
	}
}
