/*
 * Loads a suite's exercise groups off the UI thread, then builds the day pager. onPreExecute shows
 * a non-cancelable progress dialog. doInBackground appends one exercise list per training day to
 * the activity's dayLists. onPostExecute dismisses the dialog, installs a SuitePagerAdapter, binds
 * the page indicator and opens the first page. onPostExecute uses the dialog field that
 * onPreExecute set, so it depends on that order.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;

// 加载数据
final class SuiteDetailLoadTask extends AsyncTask {
	private ProgressDialog progressDialog;
	final WorkoutSuiteDetailActivity2 detailActivity;
	private Activity context;

	public SuiteDetailLoadTask(WorkoutSuiteDetailActivity2 activity, Activity context) {
		detailActivity = activity;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		int suitId = detailActivity.suite.getTypeId();
		// dayLists is written here on the worker thread and is only read after this returns, in
		// onPostExecute.
		detailActivity.dayLists.addAll(SuiteDao.getExerciseGroups(suitId, detailActivity.trainDays));
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 加载页面
		SuitePagerAdapter pagerAdapter = new SuitePagerAdapter(detailActivity, detailActivity);
		detailActivity.pager.setAdapter(pagerAdapter);
        detailActivity.indicator = (ImagePageIndicator) detailActivity
                .findViewById(R.id.circle_day_indicator);
        detailActivity.indicator.setViewPager(detailActivity.pager);
        // With no days, no page is opened; otherwise initialPage, when set, replaces page 0.
        if(detailActivity.dayLists.size() > 0) {
            if(detailActivity.initialPage == null) {
                detailActivity.showPage(0);
            } else {
                detailActivity.showPage(detailActivity.initialPage);
            }

        }

        // The change listener is set on the indicator, which was bound to the pager above.
        detailActivity.indicator.setOnPageChangeListener(new DetailPageListener(this));
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(context, AndroidUtils.getString(R.string.dialog_loading_data), false);
		progressDialog.show();
	}
}
