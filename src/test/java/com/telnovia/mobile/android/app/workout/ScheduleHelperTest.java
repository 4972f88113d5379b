/*
 * Checks ScheduleHelper's rules on plans written into the app's database and on in-memory schedule
 * lists. The status test seeds plans dated today, in the future and in the past, plus one
 * done-record, then compares resolveStatus results. The expiry test needs no database. The last
 * test starts the app twice: once to seed an expired plan, then again as a non-guest so the
 * start-up repair moves that plan.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.service.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ScheduleHelper rules: plan status, expiry, and the start moving an expired schedule forward by whole cycles. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHelperTest {

    private static WorkoutProfile status(SQLiteDatabase db, int planId) {
        // resolveStatus gets the plan's days and schedules as loaded by WorkoutPlanDao, the same
        // inputs the app passes.
        return ScheduleHelper.resolveStatus(db, planId, WorkoutPlanDao.listDays(db, planId), WorkoutPlanDao.listSchedules(db, planId));
    }

    private static List<ScheduleEntry> on(Date... dates) {
        List<ScheduleEntry> list = new ArrayList<ScheduleEntry>();
        for (Date d : dates) {
            // Only the date varies; the other fields are fixed, since expiry reads the dates.
            list.add(new ScheduleEntry(1, 1, d, "g"));
        }
        return list;
    }

    @Test
    public void statusIsRunningIdleOrUnused() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(1, 11, "今天", 1, PlanTestSupport.day(0));
        PlanTestSupport.writePlan(2, 21, "以后", 1, PlanTestSupport.day(3));
        PlanTestSupport.writePlan(3, 31, "过去", 1, PlanTestSupport.day(-9));
        // Plans 3 and 4 share the same past date; the only difference between them is the record
        // inserted below.
        PlanTestSupport.writePlan(4, 41, "练过", 1, PlanTestSupport.day(-9));
        SQLiteDatabase db = PlanTestSupport.db();
        try {
            // This record gives plan 4, day 41 a workout by the current user on day -9, which is
            // what turns its status from UNUSED into IDLE.
            db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FPlanID, FPlanDay, FExerPID, FDoRecID, FDo, FDate) values (1, ?, 4, 41, 441, 1, 2, ?)",
                    new Object[] { AppConfig.getInstance().getUser().getFid(), new SimpleDateFormat("yyyy-MM-dd").format(PlanTestSupport.day(-9)) });
            assertEquals(WorkoutProfile.RUNNING, status(db, 1));
            assertEquals(WorkoutProfile.UNUSED, status(db, 2));
            // A plan with only past dates and no done-record counts as unused.
            assertEquals(WorkoutProfile.UNUSED, status(db, 3));
            assertEquals(WorkoutProfile.IDLE, status(db, 4));
            // a single repeat day of a plan without cycle counts as running even without dates
            List<TrainDay> repeatDay = new ArrayList<TrainDay>();
            repeatDay.add(new TrainDay(1, "拉伸", -3));
            // The first argument decides the result: 0 gives true and 7 gives false for the same
            // single day.
            assertTrue(ScheduleHelper.isSingleUnstartedDay(0, repeatDay));
            assertFalse(ScheduleHelper.isSingleUnstartedDay(7, repeatDay));
        } finally {
            db.close();
        }
    }

    @Test
    public void aScheduleExpiresAfterItsLastDay() {
        // A null schedule counts as expired.
        assertTrue(ScheduleHelper.isExpired(null));
        assertTrue(ScheduleHelper.isExpired(on(PlanTestSupport.day(-5), PlanTestSupport.day(-1))));
        // A last date of today is not expired; only a last date before today is.
        assertFalse(ScheduleHelper.isExpired(on(PlanTestSupport.day(-5), PlanTestSupport.day(0))));
        // the last date counts, not the list order
        assertFalse(ScheduleHelper.isExpired(on(PlanTestSupport.day(2), PlanTestSupport.day(-5))));
    }

    @Test
    public void theStartMovesAnExpiredScheduleOnByWholeCycles() throws Exception {
        PlanTestSupport.startApp();
        // a 7-day cycle started today whose only day was 10 days ago: two cycles (14 days) bring it past today
        PlanTestSupport.writePlan(5, 51, "胸部", 1, PlanTestSupport.day(-10));
        AppConfig.getInstance().getUser().setFlevel(1); // the start repairs no guest's plans
        // The second start is where the repair runs, after the user level is set.
        PlanTestSupport.startApp();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(1, PlanTestSupport.count("select count(*) from t_plan_schedue where FPlanId = 5 and FDate = ?", ymd.format(PlanTestSupport.day(4))));
        // The start date moves by the same 14 days, from today to day 14.
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 5 and FStartDate = ?", ymd.format(PlanTestSupport.day(14))));
    }
}
