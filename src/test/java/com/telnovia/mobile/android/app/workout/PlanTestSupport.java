/*
 * Gathers the shared steps of the plan tests: starting the app, opening the app's database, short
 * SQL reads, date arithmetic, opening a plan's summary, and writing seed data. Every database
 * helper opens its own handle and closes it in a finally block, so tests never share an open
 * connection. waitFor is the synchronisation point: it pumps Robolectric's main looper while
 * polling a condition, so results of the app's background work can be seen. Dates come from day,
 * which counts whole days from today's midnight, so tests stay relative to the run date.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageTest;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the plan tests: start the app to home, open telnovia.db, wait for the app's background tasks.
 * db, count, one and waitFor serve the tests of every package.
 */
public final class PlanTestSupport {

    private PlanTestSupport() {
    }

    /** Starts the app from its launcher (database copied from the asset); returns home's intent. */
    static Intent startApp() throws Exception {
        return HomePageTest.startToHome();
    }

    public static SQLiteDatabase db() {
        // Each call opens a new handle to the app's private telnovia.db; the caller must close it.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
    }

    /** The first column of the first row as a number (for count queries). */
    public static int count(String sql, String... args) {
        SQLiteDatabase db = db();
        try {
            Cursor c = db.rawQuery(sql, args);
            // A count(*) query always returns exactly one row, so the result of moveToFirst is not
            // checked.
            c.moveToFirst();
            int n = c.getInt(0);
            c.close();
            return n;
        } finally {
            db.close();
        }
    }

    /** The first column of the first row as text; null when there is no row. */
    public static String one(String sql, String... args) {
        SQLiteDatabase db = db();
        try {
            Cursor c = db.rawQuery(sql, args);
            // A query with no rows gives null instead of failing.
            String v = c.moveToFirst() ? c.getString(0) : null;
            c.close();
            return v;
        } finally {
            db.close();
        }
    }

    /** Runs the main looper (AsyncTask results arrive there) until the condition holds; fails with what was awaited. */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // The fixed message is wrapped in a supplier so both overloads share one loop.
        waitFor(() -> what, done);
    }

    /**
     * Runs the main looper until the condition holds, at most 300 rounds of 50 ms looper time and 20 ms real time,
     * then runs what is due on the looper. The condition is not asked again once it held, so it may take a value
     * (e.g. the next started activity). On time-out fails with the message, made at that moment.
     */
    public static void waitFor(Supplier<String> what, Callable<Boolean> done) throws Exception {
        boolean met = done.call();
        // There are at most 300 rounds, which is 15 s of looper time and about 6 s of real time.
        // The real sleep gives background threads a chance to post their results before the next
        // idle.
        for (int i = 0; i < 300 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            met = done.call();
        }
        // Tasks that fell due after the last round still run before the verdict.
        shadowOf(Looper.getMainLooper()).idle();
        // The short circuit skips a second call when the condition already held, which keeps
        // conditions that consume a value safe to use.
        assertTrue(what.get(), met || done.call());
    }

    /** Today at midnight plus the given days. */
    static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Calendar.add rolls over month and year, so day(-10) on the 3rd gives a date in the
        // previous month.
        c.add(Calendar.DATE, offset);
        return c.getTime();
    }

    /** Opens the plan list and taps the plan at the position; returns the summary's intent. */
    static Intent openSummary(int position) throws Exception {
        final WorkoutListActivity list = Robolectric.buildActivity(WorkoutListActivity.class).setup().get();
        final ListView planList = (ListView) list.findViewById(R.id.workout_list);
        // The plan list fills its adapter through the looper, so the test waits until the row at
        // the position exists.
        waitFor("plan list shows row " + position, () -> planList.getAdapter() != null && planList.getAdapter().getCount() > position);
        // The row view is built through the adapter and passed as the clicked view, with the
        // position also given as the row id.
        planList.performItemClick(planList.getAdapter().getView(position, null, planList), position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Ids of n catalogue exercises; rows are added when the seed has fewer. */
    static int[] exerciseIds(int n) {
        SQLiteDatabase db = db();
        try {
            int[] ids = new int[n];
            // Rows with FFlag 1 are skipped, and ordering by FID makes the ids the same on every
            // run.
            Cursor c = db.rawQuery("select FID from T_Exer_Base where ifnull(FFlag,0) != 1 order by FID limit " + n, null);
            int i = 0;
            while (c.moveToNext()) {
                ids[i++] = c.getInt(0);
            }
            c.close();
            // The loop continues from the number of seed rows found. With n = 3 and one seed row,
            // ids 9001 and 9002 are inserted.
            for (; i < n; i++) {
                ids[i] = 9000 + i;
                db.execSQL("insert into T_Exer_Base (FID, FName, FFlag) values (?, ?, 0)", new Object[] { ids[i], "动作" + i });
            }
            return ids;
        } finally {
            db.close();
        }
    }

    /** A plan of one day (one exercise) scheduled on the given dates, written through WorkoutPlanDao. */
    static void writePlan(int planId, int dayId, String dayName, int dayOrder, Date... dates) {
        SQLiteDatabase db = db();
        try {
            // The plan is written through the open handle, and this method then closes it.
            HomePageTest.writePlan(db, planId, dayId, dayName, dayOrder, dates);
        } finally {
            db.close();
        }
    }
}
