/*
 * Fetches the server model for one suite in the background, then caches it and shows its counts.
 * The subscribe button gets its click listener only after the task finishes, whether or not a
 * model arrived.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.os.AsyncTask;

import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

final class SuiteLoadTask extends AsyncTask {
	final WorkoutSuiteSummaryActivity activity;
	Integer suiteId;

	public SuiteLoadTask(WorkoutSuiteSummaryActivity activity2, Integer suiteId) {
		super();
		activity = activity2;
		this.suiteId = suiteId;
	}

	protected final Object doInBackground(Object aobj[]) {
		SuiteServerModel suiteServerModel;
		// With no network the server call is skipped and null is returned, which onPostExecute
		// treats like a failed load.
		if (!AppUtils.isNetworkAvailable(AppConfig.getInstance().getContext()))
			suiteServerModel = null;
		else
			suiteServerModel = SuiteServerHelper.loadServerModel(
					WorkoutSuiteSummaryActivity.TAG, suiteId);
		return suiteServerModel;
	}

	protected final void onPostExecute(Object result) {
		SuiteServerModel suiteServerModel = (SuiteServerModel) result;
		super.onPostExecute(suiteServerModel);
		if (suiteServerModel != null) {
			SuiteModelCache.getInstance().putModel(suiteId, suiteServerModel);
			WorkoutSuiteSummaryActivity.showCounts(activity, suiteServerModel);
		}
		activity.subscribeButton.setOnClickListener(activity);
	}
}
