package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.service.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ScheduleHelper rules: plan status, expiry, and moving an expired schedule forward by whole cycles. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHelperTest {

    private static WorkoutProfile status(SQLiteDatabase db, int planId) {
        return ScheduleHelper.resolveStatus(db, planId, WorkoutPlanDao.listDays(db, planId), WorkoutPlanDao.listSchedules(db, planId));
    }

    private static List<ScheduleEntry> on(Date... dates) {
        List<ScheduleEntry> list = new ArrayList<ScheduleEntry>();
        for (Date d : dates) {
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
        PlanTestSupport.writePlan(4, 41, "练过", 1, PlanTestSupport.day(-9));
        SQLiteDatabase db = PlanTestSupport.db();
        try {
            db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FPlanID, FPlanDay, FExerPID, FDoRecID, FDo, FDate) values (1, ?, 4, 41, 441, 1, 2, ?)",
                    new Object[] { AppConfig.getInstance().getUser().getFid(), new SimpleDateFormat("yyyy-MM-dd").format(PlanTestSupport.day(-9)) });
            assertEquals(WorkoutProfile.RUNNING, status(db, 1));
            assertEquals(WorkoutProfile.UNUSED, status(db, 2));
            assertEquals(WorkoutProfile.UNUSED, status(db, 3));
            assertEquals(WorkoutProfile.IDLE, status(db, 4));
            // a single repeat day of a plan without cycle counts as running even without dates
            List<TrainDay> repeatDay = new ArrayList<TrainDay>();
            repeatDay.add(new TrainDay(1, "拉伸", -3));
            assertTrue(ScheduleHelper.isSingleUnstartedDay(0, repeatDay));
            assertFalse(ScheduleHelper.isSingleUnstartedDay(7, repeatDay));
        } finally {
            db.close();
        }
    }

    @Test
    public void aScheduleExpiresAfterItsLastDay() {
        assertTrue(ScheduleHelper.isExpired(null));
        assertTrue(ScheduleHelper.isExpired(on(PlanTestSupport.day(-5), PlanTestSupport.day(-1))));
        assertFalse(ScheduleHelper.isExpired(on(PlanTestSupport.day(-5), PlanTestSupport.day(0))));
        // the last date counts, not the list order
        assertFalse(ScheduleHelper.isExpired(on(PlanTestSupport.day(2), PlanTestSupport.day(-5))));
    }

    @Test
    public void reschedulingMovesExpiredDatesByWholeCycles() throws Exception {
        PlanTestSupport.startApp();
        // a 7-day cycle whose only day was 10 days ago: two cycles (14 days) bring it past today
        PlanTestSupport.writePlan(5, 51, "胸部", 1, PlanTestSupport.day(-10));
        SQLiteDatabase db = PlanTestSupport.db();
        try {
            String fid = AppConfig.getInstance().getUser().getFid();
            TFitnessPlan plan = null;
            for (TFitnessPlan p : WorkoutPlanDao.listPeriodicPlans(db, fid)) {
                if (p.getFid().intValue() == 5) {
                    plan = p;
                }
            }
            Date oldStart = plan.getFstartDate();
            List<Date> dates = WorkoutPlanDao.listScheduledDates(db, fid, 5);
            Collections.sort(dates);
            assertTrue(ScheduleHelper.isLastDayPassed(dates));
            ScheduleHelper.reschedulePlan(db, plan, WorkoutPlanDao.listDays(db, 5), dates);

            List<Date> moved = WorkoutPlanDao.listScheduledDates(db, fid, 5);
            assertEquals(PlanTestSupport.day(4), moved.get(0));
            assertFalse(ScheduleHelper.isLastDayPassed(moved));
            Date newStart = null;
            for (TFitnessPlan p : WorkoutPlanDao.listPeriodicPlans(db, fid)) {
                if (p.getFid().intValue() == 5) {
                    newStart = p.getFstartDate();
                }
            }
            assertEquals(14L, (newStart.getTime() - oldStart.getTime() + 3600000L) / 86400000L);
        } finally {
            db.close();
        }
    }
}
