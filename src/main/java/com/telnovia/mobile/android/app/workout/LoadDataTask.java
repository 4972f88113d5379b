/*
 * Fills the step-1 edit screen's schedule fields in two phases. The background phase runs for
 * non-suite plans only: it reads the largest FID of the plan day table into minDayIndex. When
 * editing, it also copies the plan's train days and schedule entries into the application-wide
 * lists and collects the original days in existingDays. The UI phase sets the start date,
 * periodDays and dayPerCircle from the suite, the edited plan or fixed defaults, then refreshes
 * the summary. initWheels is called only outside suite mode.
 */
package com.telnovia.mobile.android.app.workout;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.superset.PlanState;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class LoadDataTask extends AsyncTask
{

    LoadDataTask(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        if (!activity.isSuiteMode())
        {
            SQLiteDatabase database = DbUtils.openDatabase();
            // The database is closed right after this one query; nothing else in the background
            // phase uses it.
            activity.minDayIndex = DbUtils.queryMax(database, TableNames.PLAN_DAY_TABLE, "FID");
            database.close();
            if (activity.isEditMode())
            {
                List days = activity.editedPlan.getTrainDays();
                ShellApplication.getInstance().resetTrainDays(days.size());
                for (Iterator iterator = days.iterator(); iterator.hasNext();)
                {
                    TrainDay day = (TrainDay)iterator.next();
                    // keep an untouched copy before resetting the state flag
                    ShellApplication.getInstance().getTrainDays().add(new TrainDay(day));
                    // After its copy is stored, each original day is marked STATE_NONE and kept in
                    // existingDays. onPostExecute uses that list for the scheduled days and both
                    // counts.
                    day.setFlag(Integer.valueOf(PlanState.STATE_NONE));
                    activity.existingDays.add(day);
                }

                List items = activity.editedPlan.getDayItems();
                ShellApplication.getInstance().resetSuiteItems(items.size());
                for (Iterator iterator1 = items.iterator(); iterator1.hasNext();)
                {
                    ScheduleEntry scheduleentry = (ScheduleEntry)iterator1.next();
                    // Schedule entries are copied the same way, but the originals are left
                    // unchanged.
                    ShellApplication.getInstance().getSuiteItems().add(new ScheduleEntry(scheduleentry));
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        if (activity.isSuiteMode())
        {
            activity.showStartDate(new Date());
            List days = activity.suite.getTrainDays();
            activity.dayPerCircle = days.size();
            Integer integer = activity.suite.getPerId();
            // A perId of null or 0 means no stored period, so the period falls back to the largest
            // value that ScheduleHelper.dayNumbers returns for the suite days. Collections.max
            // throws NoSuchElementException on an empty list.
            if (integer != null && integer.intValue() != 0)
            {
                activity.periodDays = integer;
            } else
            {
                List list = ScheduleHelper.dayNumbers(days);
                activity.periodDays = (Integer)Collections.max(list);
            }
            activity.showSummary();
        } else
        {
            if (activity.isEditMode())
            {
                activity.setScheduledDays(activity.existingDays);
                TFitnessPlan plan = activity.editedPlan.getPlan();
                Date date = plan.getFstartDate();
                // A missing start date or an expired schedule both fall back to today. Only a
                // current schedule keeps the stored start date.
                if (date == null)
                {
                    activity.showStartDate(new Date());
                } else
                if (ScheduleHelper.isExpired(activity.editedPlan.getDayItems()))
                    activity.showStartDate(new Date());
                else
                    activity.showStartDate(date);
                // A null or zero period per cycle falls back to the number of existing days; for
                // example, 4 train days give a period of 4.
                if (plan.getFperiodPerCircle() == null || plan.getFperiodPerCircle().intValue() == 0)
                    activity.periodDays = Integer.valueOf(activity.existingDays.size());
                else
                    activity.periodDays = plan.getFperiodPerCircle();
                activity.dayPerCircle = Integer.valueOf(activity.existingDays.size());
            } else
            {
                // A new plan starts with three days generated from minDayIndex, today as start
                // date, a 7-day period and 3 days per cycle.
                activity.scheduledDays = activity.generateDays(3, activity.minDayIndex, 0);
                activity.showStartDate(new Date());
                activity.periodDays = Integer.valueOf(7);
                activity.dayPerCircle = Integer.valueOf(3);
            }
            // The summary and the wheels are set up only after every field above has been
            // assigned.
            activity.showSummary();
            activity.initWheels();
        }
    }

    final WorkoutEditStep1Activity activity;
}
