/*
 * Reads the current user's workout plan tables in SQLite and turns plan days into PlanDay rows for
 * a list. getPlansForDate picks the (plan, day) pairs scheduled on a date, and getUnfinishedPlans
 * picks days with a negative FOrder. Both drop plans whose FFlag is 1 and pass each remaining pair
 * to buildPlanDay, which gathers the names, position, finish count, duration and image. A day
 * whose build throws is logged and skipped. Each query written here filters by the user id taken
 * from AppConfig.
 */
package com.telnovia.mobile.android.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;

public final class FitnessPlanDao {

    /**
     * Returns the 1-based position of planDayId among this plan's days ordered by FOrder, counting
     * rows until the match; days ordered 7, 3, 9 give 2 for day 3. No rows give 0, and a day
     * missing from the list gives the total row count.
     */
    private static int getDayPosition(SQLiteDatabase db, int planId, int planDayId) {
        String user = AppConfig.getInstance().getUser().getFid();
        Cursor c = db.query("T_Fit_P_Day2", new String[]{"fid"}, "FAcount=? and fid in(select FDayID from T_Fit_P_Detail2 where FAcount=? and FPlanID=?)", new String[]{user, user, String
                .valueOf(planId)}, null, null, "FOrder");
        int position = 0;
        while (c.moveToNext()) {
            position++;
            if (c.getInt(0) == planDayId) {
                break;
            }
        }
        c.close();
        return position;
    }

    /**
     * Assembles one PlanDay from several tables and throws when this user has no row for the day,
     * so callers skip it. dayNumber receives the plan id, and the finish count covers only the
     * given date.
     */
    private static PlanDay buildPlanDay(SQLiteDatabase db, int planId, int planDayId, String date) throws Exception {
        PlanDay planDay = new PlanDay();
        String user = AppConfig.getInstance().getUser().getFid();

        String dayName = null;
        // 计划日名称
        Cursor cPlanDay = db.query("T_Fit_P_Day2", new String[]{"FName"}, "fid=? and FAcount=?", new String[]{String.valueOf(planDayId), user}, null, null, null);
        if (cPlanDay.moveToFirst()) {
            dayName = cPlanDay.getString(0);
        } else {
            cPlanDay.close();
            throw new Exception("此训练日未找到");
        }
        cPlanDay.close();
        planDay.setDayName(dayName);

        // 计划名称
        planDay.setDayNumber(planId);
        planDay.setDayId(planDayId);
        user = AppConfig.getInstance().getUser().getFid();
        // A missing plan row leaves the plan name as an empty string instead of failing.
        Cursor cPlan = db.query("T_Fitness_Plan2", new String[]{"FName"}, "fid=? and FAcount=?", new String[]{String.valueOf(planId), user}, null, null, null);
        String planName = "";
        if (cPlan.moveToFirst()) {
            planName = cPlan.getString(0);
        }
        cPlan.close();

        planDay.setPlanName(planName);

        // 是计划第几天
        planDay.setDayIndex(getDayPosition(db, planId, planDayId));

        // 完成次数
        user = AppConfig.getInstance().getUser().getFid();
        // Only the first matching row's FFinishTimes is used, and with no row for that date the
        // count stays 0.
        Cursor cplanfinish = db.query("t_fit_day_work", new String[]{"FFinishTimes"},
                "FAcount = ? and FPlanId=? and FDayId=? and FFinishDate=?", new String[]{user, String.valueOf(planId), String.valueOf(planDayId), date}, null, null,
                null);
        int finishTime = 0;
        if (cplanfinish.moveToFirst()) {
            finishTime = cplanfinish.getInt(0);
        } else {
            finishTime = 0;
        }
        cplanfinish.close();

        planDay.setFinishTimes(finishTime);

        // 训练时长为所有动作各组时间之和，任一组时间缺失则记为0
        int duration = 0;
        // The first exercise ref decides the image. An empty ref list makes get(0) throw outside
        // the try below, so the whole day fails and the callers skip it.
        ArrayList<Integer> exerIds = ExerciseDao.loadExerciseIds(db, planId, planDayId);
        int exerId = ExerciseDao.queryExerciseId(db, exerIds.get(0));
        // An exercise with no set times, or any set whose time is 0, throws here and resets the
        // whole duration to 0, which the list treats as unknown.
        try {
            for (Integer planRefId : exerIds) {
                int[] times = getSetTimes(db, new PlanExerciseRef(planId, planDayId, planRefId));
                if (times.length == 0) {
                    throw new Exception("时间组数为0");
                } else {
                    for (int time : times) {
                        if (time == 0) {
                            throw new Exception("时间为0");
                        } else {
                            duration += time;
                        }
                    }
                }
            }
        } catch (Exception e) {
            duration = 0;
        }
        // Set times are summed as seconds and cut to whole minutes, so sets of 90 and 45 give 135
        // and are stored as 2.
        planDay.setDurationMinutes(duration / 60);

        // picPath
        String imagePath = ExerciseDao.loadExercise(db, exerId).getImagePath();
        planDay.setImagePath(imagePath);
        return planDay;
    }

    /**
     * Lists the plan days scheduled for the date in cursor order. Flagged plans and days that fail
     * to build are left out, so the result may be shorter than the schedule or empty.
     */
    public static ArrayList<PlanDay> getPlansForDate(SQLiteDatabase db, String date) {
        String user = AppConfig.getInstance().getUser().getFid();
        ArrayList<PlanDay> plans = new ArrayList<PlanDay>();
        int planId, planDayId;
        Cursor c = db.query("T_Plan_Schedue", new String[]{"FPlanId", "FDayId"}, "FDate=? and FAcount=?", new String[]{date, user}, null, null, null);
        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                planId = c.getInt(0);
                planDayId = c.getInt(1);
                if (isPlanFlagged(db, planId)) {
                    continue;
                }
                PlanDay planDay;
                try {
                    planDay = buildPlanDay(db, planId, planDayId, date);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                plans.add(planDay);
            }
        }
        c.close();
        return plans;
    }

    /**
     * A missing row for this plan and user counts as not flagged, and only an FFlag of 1 counts as flagged.
     */
    private static boolean isPlanFlagged(SQLiteDatabase db, int planId) {
        String user = AppConfig.getInstance().getUser().getFid();
        boolean flag;

        Cursor flagCheck = db.query("T_Fitness_Plan2", new String[]{"FFlag"}, "FAcount = ? and Fid=?", new String[]{user, String.valueOf(planId)}, null, null, null);
        flag = flagCheck.moveToFirst() && flagCheck.getInt(0) == 1;
        flagCheck.close();
        return flag;
    }

    /**
     * Returns one time per distinct set order of the exercise ref, taken from PLAN_RPV_TABLE rows
     * whose FProp is -1. The detail row's FExerciseProps value, read as an int, is the FID key for
     * those rows. With no detail row or a null value the result is empty, and a set without a time
     * row keeps 0 in its slot, which buildPlanDay reads as unknown duration.
     */
    public static int[] getSetTimes(SQLiteDatabase db, PlanExerciseRef ref) {
        String user = AppConfig.getInstance().getUser().getFid();
        int[] times = new int[]{};
        Cursor c = db.query(TableNames.PLAN_DETAIL_TABLE, new String[]{"FExerciseProps"}, "FPlanID =? and FDayID=? and FExerRefID=? and FAcount=?",
                new String[]{String.valueOf(ref.getPlanId()), String.valueOf(ref.getDayId()), String.valueOf(ref.getExerRefId()), user}, null, null, null);
        if (c.moveToFirst() && c.getString(0) != null) {
            int id = c.getInt(0);
            // The distinct query yields each set order once, so the array gets one slot per set
            // and index never passes its length.
            Cursor cc = db.query(true, TableNames.PLAN_RPV_TABLE, new String[]{"FSetOrder"}, "FID = ? and FAcount=?", new String[]{String.valueOf(id), user}, null, null, null,
                    null);
            if (cc.getCount() > 0) {
                times = new int[cc.getCount()];
            }
            int index = 0;
            while (cc.moveToNext()) {
                int setOrder = cc.getInt(0);
                Cursor v = db.query(TableNames.PLAN_RPV_TABLE, new String[]{"FValue"}, "FID = ? and FSetOrder=? and FProp=? and FAcount=?", new String[]{String
                                .valueOf(id), String.valueOf(setOrder), "-1",
                        user}, null, null, null, null);
                if (v.moveToFirst()) {
                    times[index] = v.getInt(0);
                }
                index++;
                v.close();
            }
            cc.close();
        }
        c.close();
        return times;
    }

    /**
     * Collects days with a negative FOrder as repeatable entries, each tied to the first plan id
     * the detail table gives for that day. Days with no plan link, in a flagged plan, or failing
     * to build are skipped.
     */
    public static ArrayList<PlanDay> getUnfinishedPlans(SQLiteDatabase db, String date) {
        String user = AppConfig.getInstance().getUser().getFid();
        ArrayList<PlanDay> plans = new ArrayList<PlanDay>();
        Cursor c = db.query("T_Fit_P_Day2", new String[]{"Fid"}, "Forder<0 and FAcount=?", new String[]{user}, null, null, null);
        while (c.moveToNext()) {
            int planDayId = c.getInt(0);
            // -1 marks that no detail row links this day to a plan.
            int plan = -1;
            user = AppConfig.getInstance().getUser().getFid();
            Cursor cplan = db.query(true, "T_Fit_P_Detail2", new String[]{"FPlanId"}, "FDayId=? and FAcount=?", new String[]{String.valueOf(planDayId), user}, null,
                    null, null, null);
            if (cplan.moveToFirst()) {
                plan = cplan.getInt(0);
            }
            cplan.close();
            if (plan == -1 || isPlanFlagged(db, plan)) {
                continue;
            }
            PlanDay planDay;
            try {
                planDay = buildPlanDay(db, plan, planDayId, date);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            planDay.markRepeatable();
            plans.add(planDay);
        }
        c.close();
        return plans;
    }
}
