/*
 * Writes the plan and schedule edits from the reschedule screen to the local database, then moves
 * on to the workout list. onPreExecute shows a progress dialog, and doInBackground runs
 * savePlanChanges inside one transaction. onPostExecute closes the dialog, logs a statistics
 * event, closes the plan on the activity and opens WorkoutListActivity.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Background task that saves the edited plan and its schedule dates,
 * then returns to the workout list.
 */
final class RescheduleTask extends AsyncTask<Object, Object, Object> {
    final RescheduleActivity activity;
    private List<Date> dates;
    private ProgressDialog progressDialog;

    public RescheduleTask(RescheduleActivity act, List argDates) {
        activity = act;
        dates = argDates;
    }

    /**
     * Compares the edited plan and new dates with the copies held by ShellApplication and writes
     * only what differs. The plan's share version is bumped once when anything was written.
     */
    private Void savePlanChanges() {
        ShellApplication app = ShellApplication.getInstance();
        TFitnessPlan originalPlan = app.getFitnessPlan();
        TFitnessPlan editedPlan = activity.workoutPlan.getPlan();
        String userId = AppConfig.getInstance().getUser().getFid();

        SQLiteDatabase db = DbUtils.openDatabase();
        // All writes share one transaction. endTransaction in the finally block rolls back unless
        // setTransactionSuccessful was reached, so an exception leaves no partial schedule, and
        // the database is closed either way.
        db.beginTransaction();

        try {
            boolean dirty = false;
            // A change in any of name, start date, cycle period or days per cycle rewrites the
            // plan row. equals is called on the edited values, so those fields must be non-null.
            if (!editedPlan.getFname().equals(originalPlan.getFname())
                || !editedPlan.getFstartDate().equals(originalPlan.getFstartDate())
                || !editedPlan.getFperiodPerCircle().equals(originalPlan.getFperiodPerCircle())
                || !editedPlan.getFdayPerCircle().equals(originalPlan.getFdayPerCircle())) {
                WorkoutPlanDao.updatePlanInfo(db, userId, editedPlan);
                dirty = true;
            }

            List<TrainDay> currentDays = activity.workoutPlan.getTrainDays();
            List<ScheduleEntry> newSchedule = new ArrayList<ScheduleEntry>();

            // dates is read by the train day's index, so it needs at least one date per train day,
            // in the same order.
            for (int i = 0; i < currentDays.size(); ++i) {
                TrainDay day = currentDays.get(i);
                Date date = dates.get(i);
                newSchedule.add(
                        new ScheduleEntry(editedPlan.getFid(), day.getDayId(), date, editedPlan.getFguid()));
            }

            List<ScheduleEntry> oldSchedule = app.getSuiteItems();
            for (int i = 0; i < newSchedule.size(); ++i) {
                // With no previous schedule, or no date in the matching old entry, the row is
                // inserted; otherwise it is updated only when its date moved. The old list is read
                // by the same index, so when present it must be at least as long as the new one.
                if (oldSchedule == null || oldSchedule.get(i).getDate() == null) {
                    WorkoutPlanDao.insertSchedule(db, userId, newSchedule.get(i));
                    dirty = true;
                } else if (!newSchedule.get(i).getDate().equals(oldSchedule.get(i).getDate())) {
                    WorkoutPlanDao.updateScheduleDate(db, userId, newSchedule.get(i));
                    dirty = true;
                }
            }

            if (dirty) {
                WorkoutPlanDao.bumpShareVersion(db, userId, editedPlan.getFguid());
            }

            db.setTransactionSuccessful();
            return null;
        } finally {
            db.endTransaction();
            DbUtils.closeDatabase(db);
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        savePlanChanges();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        StatisticsAgent.onEvent(activity, "change_schedule");
        activity.closePlan(true);
        ActivityUtils.startActivityWithExtras(activity, WorkoutListActivity.class, false, null);
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(
                activity, AndroidUtils.getString(R.string.schedule_rescheduling), false);
        progressDialog.show();
    }
}
