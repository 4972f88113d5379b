/*
 * Builds a fitness plan from the activity's suite in the background and, on success, leaves for
 * the home page. doInBackground reads the suite's exercise groups and fills a new TFitnessPlan
 * from the suite's name, duration and training-day count, with today as the start date and a fresh
 * UUID. It passes both to SuiteDao.createPlanFromSuite. That Integer result drives onPostExecute.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;

import java.util.Date;
import java.util.List;

final class FitnessPlanSaveTask extends AsyncTask {
	final WorkoutSuiteSummaryActivity activity;
	private ProgressDialog progressDialog;

	FitnessPlanSaveTask(WorkoutSuiteSummaryActivity activity2) {
		super();
		activity = activity2;
	}

	protected final Object doInBackground(Object aobj[]) {
		List<List<SuiteDetailModel>> exerciseGroups = SuiteDao.getExerciseGroups(
				activity.suite.getTypeId().intValue(),
				activity.suite.getTrainDays());
		TFitnessPlan plan = new TFitnessPlan();
		plan.setFname(activity.suite.getName());
		plan.setFstartDate(new Date());
		plan.setFperiodPerCircle(activity.suite.getDuration());
		// Days per cycle equals the number of training days. For example, a suite with 3 training
		// days yields 3.
		plan.setFdayPerCircle(activity.suite.getTrainDays().size());
		plan.setFguid(CommonUtils.generateUuid());
		return SuiteDao.createPlanFromSuite(
				activity.suite.getId().intValue(), plan,
				null, exerciseGroups);
	}

	protected final void onPostExecute(Object result) {
		Integer integer = (Integer) result;
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		// Only a positive result counts as success. Null, zero or negative values all fall through
		// to the failure toast. On success the id goes to DayDoneStore.markDone and
		// activity.closePlan(true) runs before the home page opens.
		if (integer != null && integer.intValue() > 0) {
			DayDoneStore.markDone(integer);
			activity.closePlan(true);
			com.b.a.a.a(activity, "suit_use",
					activity.suite.getName());
			ActivityUtils.startActivityWithExtras(activity,
					HomePageActivity.class,
					false,
					null);
		} else {
			// The failure message is a format string whose single argument is the suite name.
			Toast.makeText(
					activity,
					String.format(
							activity.getString(R.string.create_plan_from_suite_failed),
							new Object[] { activity.suite.getName() }), Toast.LENGTH_SHORT).show();
		}
	}

	protected final void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(
				activity,
				AndroidUtils
						.getString(R.string.hint_create_plan_from_suite),
				false);
		progressDialog.show();
	}
}
