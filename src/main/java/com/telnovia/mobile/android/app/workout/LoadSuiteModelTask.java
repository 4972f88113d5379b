/*
 * Fetches the server model for a suite in the background and skips the request when no network is
 * available. On the UI thread, a loaded model is cached in SuiteModelCache under suiteId and its
 * counts are shown on the activity.
 */
package com.telnovia.mobile.android.app.workout;

import android.os.AsyncTask;

import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.mobile.android.app.workout.suite.SuiteModelCache;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

final class LoadSuiteModelTask extends AsyncTask {
    final WorkoutSummaryFSuiteActivity activity;
    Integer suiteId;

    public LoadSuiteModelTask(WorkoutSummaryFSuiteActivity activity, Integer suiteId) {
        this.activity = activity;
        this.suiteId = suiteId;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        if (AppUtils.isNetworkAvailable(AppConfig.getInstance().getContext())) {
            return SuiteServerHelper.loadServerModel(WorkoutSummaryFSuiteActivity.TAG, suiteId);
        } else {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        SuiteServerModel suiteServerModel = (SuiteServerModel) result;
        super.onPostExecute(suiteServerModel);
        // A null model, whether from being offline or from the load, skips caching and counts. The
        // click listener on supportView is still set, and only after the load has ended.
        if (suiteServerModel != null) {
            SuiteModelCache.getInstance().putModel(suiteId, suiteServerModel);
            // 展示套件标签
            activity.showCounts(suiteServerModel);
        }
        // 设置点击事件
        activity.supportView.setOnClickListener(activity);
    }
}
