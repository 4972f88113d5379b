/*
 * Checks the training log screen against rows written straight into the database. recordSet stores
 * one done record plus one set value per exercise property, the way recording a set leaves them.
 * waitForDate and showsText read the visible screen: the first polls the date label while running
 * the main looper, the second searches the view tree for an exact text. The test checks the empty
 * state first, then opens a new screen on the recorded dates, steps forward, and opens the date
 * picker.
 */
package com.telnovia.mobile.android.app.plantrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.app.workout.PlanTestSupport;
import com.telnovia.mobile.android.service.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Plan track: the training log of a date grouped by plan and exercise, previous/next date, the date picker. */
@RunWith(RobolectricTestRunner.class)
public class PlanTrackActivityTest {

    /**
     * Returns today shifted by offset days in yyyy-MM-dd, the form written to FDate and shown in
     * the date label; -1 gives yesterday.
     */
    private static String ymd(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** What recording one set of the plan's exercise leaves in the tables (done record + set values). */
    private static void recordSet(SQLiteDatabase db, int recId, String date, double reps) {
        // The rows take the fid of the user signed in when this is called.
        String fid = AppConfig.getInstance().getUser().getFid();
        // recId serves both as the record's FID and as its FDoRecID; plan 9, day 90 and ref 990
        // match the plan the test writes.
        db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FPlanID, FPlanDay, FExerPID, FDoRecID, FDo, FDate) values (?, ?, 9, 90, 990, ?, 2, ?)",
                new Object[] { recId, fid, recId, date });
        // one value per property of the exercise, as the record screen saves them
        db.execSQL("insert into T_Fit_P_DoR2 (FID, FAcount, FSetOrder, FProp, FValue) select distinct ?, ?, 1, a.FProp, ?"
                + " from T_Ex_B_Props a, T_Fit_P_Ref2 r where r.FID = 990 and a.FID = r.FExerID and ifnull(a.FFlag,0) != 1",
                new Object[] { recId, fid, reps });
    }

    private static void waitForDate(PlanTrackActivity track, String date) throws Exception {
        // Polls up to 300 times, sleeping 10 ms each round, then asserts; a timeout fails with
        // both dates in the message.
        for (int i = 0; i < 300 && !date.equals(((TextView) track.findViewById(R.id.date_nav_date)).getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(date, ((TextView) track.findViewById(R.id.date_nav_date)).getText().toString());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given text exactly,
     * so 12 does not match 120.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aRecordedDayAppearsInTheLogForItsDate() throws Exception {
        HomePageTest.startToHome();
        // nothing trained yet: the empty log, and no 日历 button
        final PlanTrackActivity empty = Robolectric.buildActivity(PlanTrackActivity.class).setup().get();
        // The empty state: the content layout shown, the calendar button hidden, and neither
        // previous nor next enabled.
        PlanTestSupport.waitFor("the empty log shows", () -> empty.findViewById(R.id.layout_trainplan_content).isShown());
        assertFalse(empty.findViewById(R.id.btn_calendar).isShown());
        assertFalse(empty.findViewById(R.id.btn_prev).isEnabled() || empty.findViewById(R.id.btn_next).isEnabled());
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        // plan 9, day 90, exercise ref 990 (written by the app's DAO)
        HomePageTest.writePlan(db, 9, 90, "腹部训练", 1, new Date());
        // Adds one property (FProp 1, FFlag 0) to the referenced exercise only if it has none, so
        // recordSet has a property to write.
        db.execSQL("insert into T_Ex_B_Props (FID, FProp, FFlag) select FExerID, 1, 0 from T_Fit_P_Ref2 r where FID = 990"
                + " and not exists (select 1 from T_Ex_B_Props a where a.FID = r.FExerID)");
        // Two sessions, three days ago with 12 and yesterday with 15, so each date can be
        // recognised by its value.
        recordSet(db, 501, ymd(-3), 12);
        recordSet(db, 502, ymd(-1), 15);
        db.close();

        // A new screen is built because the empty one loaded before these rows existed.
        PlanTrackActivity track = Robolectric.buildActivity(PlanTrackActivity.class).setup().get();
        // The screen opens on ymd(-3), and next then goes straight to ymd(-1), skipping the day
        // between, which has no record.
        waitForDate(track, ymd(-3));
        // The same container is checked after each move, so it must be refilled for the new date.
        ViewGroup log = (ViewGroup) track.findViewById(R.id.layout_trainplan_logs);
        assertTrue(showsText(log, "计划9"));
        assertTrue(showsText(log, "腹部训练"));
        assertTrue(showsText(log, "12"));

        assertTrue(track.findViewById(R.id.btn_next).performClick());
        waitForDate(track, ymd(-1));
        assertTrue(showsText(log, "15"));
        // The previous date's value is gone, so the log is cleared before it is refilled.
        assertTrue(!showsText(log, "12"));

        // 日历 opens the date picker on the shown date
        assertTrue(track.findViewById(R.id.btn_calendar).isShown());
        assertTrue(track.findViewById(R.id.btn_calendar).performClick());
        // The picker is started as a plain activity and built here from that intent.
        Intent picker = shadowOf(track).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), picker.getComponent().getClassName());
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, picker).setup().get();
        assertTrue(calendar.findViewById(R.id.picker_calendar_grid).isShown());
    }
}
