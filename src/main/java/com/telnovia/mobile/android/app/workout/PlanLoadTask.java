/*
 * Builds the data behind WorkoutListActivity's plan list. On a background thread it reads every
 * plan of the logged-in user from the local database and wraps each one in a PlanDetailState,
 * together with its days, schedule, computed profile and flags. Each state is appended to
 * activity.plans. onPostExecute then shows either the empty-state message or the list, and binds
 * activity.plans to the adapter. One database connection serves the whole loop and is closed in
 * finally.
 */
package com.telnovia.mobile.android.app.workout;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.List;

/**
 * 从本地数据库加载训练计划列表的任务，在子线程中完成耗时的加载操作，加载完成后更新训练计划展示列表
 * 
 * @see WorkoutListActivity
 */
final class PlanLoadTask extends AsyncTask<Object, Object, Void> {
	/**
	 * WorkoutListActivity引用
	 */
	final WorkoutListActivity activity;

	/**
	 * PlanLoadTask的构造函数
	 * 
	 * @param workoutListActivity WorkoutListActivity引用
	 */
	PlanLoadTask(WorkoutListActivity workoutListActivity) {
		this.activity = workoutListActivity;
	}

	/**
	 * 从数据库中加载训练计划
	 */
	private Void loadPlans() {
		String userId = AppConfig.getInstance().getUser().getFid();
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			List<TFitnessPlan> list = WorkoutPlanDao.listAllPlans(db, userId);
			// For each plan, its days and schedule feed ScheduleHelper.resolveStatus.
			// PlanStore.canModifyPlan supplies the loaded flag, and isSingleUnstartedDay, given
			// the plan's period per circle and its days, supplies the editable flag.
			for (TFitnessPlan plan : list) {
				List<TrainDay> days = WorkoutPlanDao.listDays(db, plan.getFid());
				List<ScheduleEntry> schedule = WorkoutPlanDao.listSchedules(db, plan.getFid().intValue());
				WorkoutProfile profile = ScheduleHelper.resolveStatus(db, plan.getFid(), days, schedule);
				PlanDetailState state = new PlanDetailState(plan, profile, days, schedule);
				state.setLoaded(PlanStore.canModifyPlan(db, plan));
				state.setEditable(ScheduleHelper.isSingleUnstartedDay(plan.getFperiodPerCircle(), days));
				// Suite info is attached only to plans that came from a suite, meaning a suite id
				// that is neither null nor 0.
				if (plan.getFfromSuitId() != null && plan.getFfromSuitId() != 0) {
					state.setSuiteInfo(SuiteDao.loadSuite(db, plan.getFfromSuitId()));
				}
				// The list is filled from the background thread, and onPostExecute reads it only
				// after doInBackground has returned.
				activity.plans.add(state);
			}
			return null;
		} finally {
			DbUtils.closeDatabase(db);
		}
	}

	@Override
	protected final Void doInBackground(Object... args) {
		return loadPlans();
	}

	@Override
	protected final void onPostExecute(Void result) {
		// A null or empty list makes the container visible with the create-plan HTML message;
		// otherwise the container is hidden. The adapter is bound in both cases.
		if (activity.plans == null || activity.plans.size() <= 0) {
			activity.containerLayout.setVisibility(View.VISIBLE);
			activity.titleText.setText(Html.fromHtml(AndroidUtils.getString(R.string.workout_msg_create_plan)));
		} else {
			activity.containerLayout.setVisibility(View.GONE);
		}
		activity.planAdapter.setItems(activity.plans);
		activity.planList.setAdapter(activity.planAdapter);
	}
}
