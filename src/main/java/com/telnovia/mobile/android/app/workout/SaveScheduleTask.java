/*
 * Saves a changed plan start date and training-day schedule while a progress dialog is shown.
 * onPreExecute creates and shows the dialog, and doInBackground writes all changes in one SQLite
 * transaction. onPostExecute then dismisses the dialog, records a "change_schedule" event, closes
 * the plan and opens WorkoutListActivity. The list of dates is matched to the activity's train
 * days by index, so it needs at least one date per train day.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.analytics.agent.StatisticsAgent;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SaveScheduleTask extends AsyncTask {
    final AdjustScheduleActivity activity;
    private ProgressDialog progressDialog;
    private List<Date> dates;

    public SaveScheduleTask(AdjustScheduleActivity activity, List dates) {
        this.activity = activity;
        this.dates = dates;
    }

    private Void saveSchedule() {
        Void result = null;
        /* 原计划 */
        TFitnessPlan originalPlan = ShellApplication
                .getInstance().getFitnessPlan();
        /* 新计划 */
        TFitnessPlan newPlan = activity.workoutPlan.getPlan();
        // The selected date is written onto the activity's plan object first, so the comparison
        // with the stored plan's start date below sees the new value.
        newPlan.setFstartDate(activity.selectedDate);

        String userGuid = AppConfig.getInstance().getUser().getFid();
        SQLiteDatabase db = DbUtils.openDatabase();
        // If any step throws, endTransaction runs without setTransactionSuccessful and every write
        // in this method is rolled back together.
        db.beginTransaction();
        try {
            boolean shareVersionBumpNeeded = false;
            /* 修改计划开始时期 */
            if (!newPlan.getFstartDate().equals(originalPlan.getFstartDate())) {
                WorkoutPlanDao.updatePlanInfo(db, userGuid, newPlan);
                shareVersionBumpNeeded = true;
            }
            /* 更新时间表 */
            List<TrainDay> trainDays = activity.workoutPlan.getTrainDays();
            List<ScheduleEntry> planSchedules = new ArrayList<ScheduleEntry>();
            // Builds one entry per train day, pairing the train day at index i with the date at
            // index i.
            for (int i = 0; i < trainDays.size(); i++) {
                TrainDay trainDay = trainDays.get(i);
                Date date = dates.get(i);
                ScheduleEntry originalPlanSchedule = new ScheduleEntry(newPlan.getFid(),
                        trainDay.getDayId(), date,
                        newPlan.getFguid());
                planSchedules.add(originalPlanSchedule);
            }
            /* 逐个比较内存中的时间表和原来的时间表 */
            List<ScheduleEntry> suiteSchedules = ShellApplication.getInstance().getSuiteItems();
            for (int i = 0; i < planSchedules.size(); i++) {
                // Entries are compared by position with the schedule held by ShellApplication. An
                // entry with a stored date is updated only when its date differs. When there is no
                // stored list, or no stored date at that index, a new entry is inserted.
                if (suiteSchedules != null && suiteSchedules.get(i).getDate() != null) {
                    if (!planSchedules.get(i).getDate().equals(suiteSchedules.get(i).getDate())) {
                        WorkoutPlanDao.updateScheduleDate(db, userGuid,
                                planSchedules.get(i));
                        shareVersionBumpNeeded = true;
                    }
                } else {
                    /* 原来没有时间表 */
                    WorkoutPlanDao.insertSchedule(db, userGuid,
                            planSchedules.get(i));
                    shareVersionBumpNeeded = true;
                }
            }
            /* 增加程序单的share version number */
            if (shareVersionBumpNeeded) {
                WorkoutPlanDao.bumpShareVersion(db,
                        userGuid, newPlan.getFguid());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            DbUtils.closeDatabase(db);
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return saveSchedule();
    }

    @Override
    protected final void onPostExecute(Object result) {
        /* 关闭弹出框 */
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        StatisticsAgent.onEvent(activity, "change_schedule");
        activity.closePlan(true);
        ActivityUtils.startActivityWithExtras(activity, WorkoutListActivity.class,
                false, null);
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(
                activity, AndroidUtils.getString(R.string.model_saving_message), false);
        progressDialog.show();
    }
}
