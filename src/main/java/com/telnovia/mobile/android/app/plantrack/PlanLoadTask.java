/*
 * Performs the activity's first load behind a modal progress dialog. It fetches the finished dates
 * and the plan track of the first one, then either shows the empty view or selects that first date
 * and builds the log area. doInBackground writes activity.dates, so navigation and every
 * DateLoadTask depend on this task having finished. onPreExecute creates and shows the dialog on
 * the UI thread before the background work starts, and onPostExecute dismisses it.
 */
package com.telnovia.mobile.android.app.plantrack;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.plantrack.model.PlanGroup;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

final class PlanLoadTask extends AsyncTask<Object, Integer, Object> {
	private ProgressDialog progressDialog;
	final PlanTrackActivity activity;

	PlanLoadTask(PlanTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		activity.dates = WorkoutPlanDao.listFinishedDates();
		// Returns null when there are no finished dates; onPostExecute never groups that null,
		// because it shows the empty view in that case.
		return activity.dates.size() > 0 ? WorkoutPlanDao.listPlanTrackByDate(activity.dates.get(0)) : null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		List<PlanGroup> resTrackLogs = (List<PlanGroup>) result;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// With no dates, updateNavButtons takes its size-at-most-one case and disables both
		// arrows.
		if (activity.dates.size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			ViewHelper.setHeaderVisible(activity, false);
			activity.updateNavButtons();
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.contentView.setVisibility(View.VISIBLE);
			ViewHelper.setHeaderVisible(activity, true);
			// Selects index 0, the date whose track doInBackground loaded; dateIndex still holds
			// its initial 0.
			activity.selectedDate = activity.dates.get(0);
			String todayText = activity.selectedDate == null ? (activity.dates.size() == 0 ? CommonUtils.formatDate(new Date(),
					"yyyy-MM-dd") : CommonUtils.formatDate(activity.dates.get(0), "yyyy-MM-dd")) : CommonUtils.formatDate(activity.selectedDate, "yyyy-MM-dd");
			activity.dateText.setText(todayText);
			activity.updateNavButtons();
			Map<Integer, List<PlanGroup>> plans = PlanTrackActivity.groupByPlan(resTrackLogs);
			ViewGroup outer = (ViewGroup) activity.findViewById(R.id.layout_trainplan_logs);
			outer.removeAllViews();
			for (Map.Entry<Integer, List<PlanGroup>> entry : plans.entrySet()) {
				activity.addSpacer(outer);
				// Every list from groupByPlan holds at least one group, so get(0) always finds an
				// element.
				String planName = entry.getValue().get(0).getPlanName();
				View head = activity.inflater.inflate(R.layout.fragment_plan_log_back_head, null);
				((TextView) head.findViewById(R.id.plan_log_name)).setText(planName);
				outer.addView(head);
				LinearLayout pane = new LinearLayout(activity);
				pane.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				pane.setOrientation(LinearLayout.VERTICAL);
				pane.setBackgroundResource(R.drawable.container_whole);
				activity.addGroups(pane, entry.getValue());
				outer.addView(pane);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(activity, activity.getString(R.string.loading), false);
		progressDialog.show();
	}
}
