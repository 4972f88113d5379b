/*
 * Records the current user's support for the activity's suite on the server. On success it raises
 * the shown and cached support count and stores a local flag under supportKey. The background call
 * returns the created support record or null, and onPostExecute treats null as failure and only
 * shows a toast.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.as.suite.support.po.TSuiteSupportrec;
import com.telnovia.as.suite.support.service.SuiteSupportServiceFactory;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.service.AppConfig;

final class SupportSubmitTask extends AsyncTask {
	final WorkoutSuiteSummaryActivity activity;
	String supportKey;

	public SupportSubmitTask(WorkoutSuiteSummaryActivity activity2, String supportKey) {
		super();
		activity = activity2;
		this.supportKey = supportKey;
	}

	/**
	 * Returns null when the result is not OK or the call throws. The exception is logged, not
	 * rethrown.
	 */
	private TSuiteSupportrec submitSupport() {
		TSuiteSupportrec suiteSupportrec;
		IResult result;
		suiteSupportrec = null;
		try {
			activity.getClassLoader();
			result = SuiteSupportServiceFactory.createSuiteSupportService().insertSuiteSupport(activity.suite.getId(), AppConfig.getInstance().getUser().getFid());
			if (result != null && result.isOK())
				suiteSupportrec = (TSuiteSupportrec) result.getReturn();
			else
				Log.e(WorkoutSuiteSummaryActivity.TAG,
						"commit support error: cause by : " + result.getErrorMsg());
		} catch (Exception e) {
			Log.e(WorkoutSuiteSummaryActivity.TAG,
					(new StringBuilder()).append("commit support to server exception!").append(e.getMessage()).toString());
		}
		return suiteSupportrec;
	}

	protected final Object doInBackground(Object aobj[]) {
		return submitSupport();
	}

	protected final void onPostExecute(Object result) {
		SuiteServerModel model;
		Integer supportCount;
		TSuiteSupportrec suiteSupportrec = (TSuiteSupportrec) result;
		if (suiteSupportrec == null) {
			Toast.makeText(activity,
					activity.getString(R.string.commit_suite_support_error), 0)
					.show();
		} else {
			model = SuiteModelCache.getInstance()
					.getModel(activity.suite.getId());
			// The count starts from 0 when nothing is cached, so an uncached suite shows 1 after
			// the first support. A cached 7 becomes 8.
			if (model == null || model.getSupportCount() == null)
				supportCount = Integer.valueOf(0);
			else
				supportCount = model.getSupportCount();
			supportCount = Integer.valueOf(1 + supportCount.intValue());
			// The view shows the count derived from the cache, not from the server record.
			activity.supportCountView.setText((new StringBuilder()).append("")
					.append(supportCount).toString());
			if (model == null)
				model = new SuiteServerModel();
			model.setSupportCount(supportCount);
			SuiteModelCache.getInstance().putModel(activity.suite.getId(), model);
			// Stores true under supportKey in local settings. commit writes synchronously on the
			// UI thread.
			AppConfig.getInstance().getLocalSettings().edit()
					.putBoolean(supportKey, Boolean.valueOf(true)).commit();
		}
	}
}
