/*
 * Loads the plan track for one date off the main thread and redraws the activity's log area with
 * it. The activity's date list, dateIndex and views are shared state, and this task reads and
 * changes them only in onPostExecute, which runs on the UI thread after doInBackground returns. It
 * is started by previous/next navigation and, with reloadList set, after the calendar activity
 * returns.
 */
package com.telnovia.mobile.android.app.plantrack;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.plantrack.model.PlanGroup;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

final class DateLoadTask extends AsyncTask<Object, Integer, List<PlanGroup>> {
	final PlanTrackActivity activity;
	private Date date;
	/**
	 * When true, dateIndex is recomputed by searching the date list for this date instead of being
	 * taken as already set by the caller.
	 */
	private boolean reloadList;

	public DateLoadTask(PlanTrackActivity activity, Date date) {
		this(activity, date, false);
	}

	public DateLoadTask(PlanTrackActivity activity, Date date, boolean reloadList) {
		this.activity = activity;
		this.date = date;
		this.reloadList = reloadList;
	}

	@Override
	protected final List<PlanGroup> doInBackground(Object... params) {
		return WorkoutPlanDao.listPlanTrackByDate(date);
	}

	@Override
	protected final void onPostExecute(List<PlanGroup> resTrainLogs) {
		// A null date falls back to the first finished date, or to today when the list is empty;
		// e.g. null with no dates shows today's yyyy-MM-dd.
		String todayText = date == null ? (activity.dates.size() == 0 ? CommonUtils.formatDate(new Date(), "yyyy-MM-dd") : CommonUtils.formatDate(
				activity.dates.get(0), "yyyy-MM-dd")) : CommonUtils.formatDate(date, "yyyy-MM-dd");
		activity.dateText.setText(todayText);
		if (reloadList) {
			// If no entry falls on the same day, dateIndex and the nav buttons keep their previous
			// state.
			for (int i = 0; i < activity.dates.size(); i++) {
				if (CommonUtils.isSameDay(date, activity.dates.get(i))) {
					activity.dateIndex = i;
					activity.updateNavButtons();
					break;
				}
			}
		} else {
			activity.updateNavButtons();
		}
		Map<Integer, List<PlanGroup>> plans = PlanTrackActivity.groupByPlan(resTrainLogs);
		ViewGroup outer = (ViewGroup) activity.findViewById(R.id.layout_trainplan_logs);
		// Clears the previous date's cards so views from earlier loads don't pile up.
		outer.removeAllViews();
		for (Map.Entry<Integer, List<PlanGroup>> entry : plans.entrySet()) {
			activity.addSpacer(outer);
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
