/*
 * Each test launches the app to home as a returning user and writes plans straight into the app's
 * database file with WorkoutPlanDao. It then builds HomePageActivity from the launch's intent and
 * reads the rows through the list adapter. writePlan ties the plan, day, exercise and schedule
 * rows together through one guid and the current user's fid, so AppConfig's user must be set
 * before it runs. text() reads a field only when that field and its parent are visible, so a
 * hidden header reads as null rather than as text.
 */
package com.telnovia.mobile.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.system.user.po.User;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.TrainDayDetailActivity;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellStartTest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: the plan list built from plans written through the app's own DAO. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * One day in milliseconds, 86,400,000; the long keeps multiples such as 3 * DAY in long
     * arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Starts the app from its launcher as a returning user, so the database is the asset copy; returns home's intent. */
    public static Intent startToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the launch already sees the flag.
        app.getSharedPreferences("loginCache", 0).edit().putBoolean("isFirstTime", false).commit();
        return ShellStartTest.launch();
    }

    private static int anyExercise(SQLiteDatabase db) {
        // min() always returns one row; on an empty table its value is NULL.
        Cursor c = db.rawQuery("select min(FID) from T_Exer_Base", null);
        c.moveToFirst();
        int id = c.isNull(0) ? 0 : c.getInt(0);
        c.close();
        // A null or zero minimum inserts a single exercise with FID 1 and uses that id.
        if (id == 0) { // no catalogue seed: one exercise row
            db.execSQL("insert into T_Exer_Base (FID, FName, FPYName, FFlag) values (1, '俯卧撑', 'FWC', 0)");
            id = 1;
        }
        return id;
    }

    /** A plan with one day (order dayOrder) of one exercise, scheduled on the given dates, written by WorkoutPlanDao. */
    public static void writePlan(SQLiteDatabase db, int planId, int dayId, String dayName, int dayOrder, Date... dates) {
        // Plans are written under the current user's fid, so home shows them for that account.
        String fid = AppConfig.getInstance().getUser().getFid();
        // One guid ties the plan, its day exercises and its schedule rows together.
        String guid = "guid-" + planId;
        TFitnessPlan plan = new TFitnessPlan();
        plan.setFguid(guid);
        plan.setFname("计划" + planId);
        plan.setFstartDate(new Date());
        // A cycle of 7 days that holds 1 training day.
        plan.setFperiodPerCircle(7);
        plan.setFdayPerCircle(1);
        WorkoutPlanDao.insertPlan(db, fid, planId, plan, "试用者");

        ExerciseBase exercise = new ExerciseBase();
        exercise.setId(anyExercise(db));
        PlanExerciseDetail detail = new PlanExerciseDetail();
        detail.setExercise(exercise);
        // The third id is planId * 100 + dayId, so plan 3 day 3 gives 303; it stays unique while
        // dayId is under 100.
        detail.setRef(new PlanExerciseRef(planId, dayId, planId * 100 + dayId));
        detail.setOrder(1);
        detail.setSubOrder(0);
        List<PlanExerciseDetail> details = new ArrayList<PlanExerciseDetail>();
        details.add(detail);
        WorkoutPlanDao.saveDayExercises(db, fid, planId, guid, new TrainDay(dayId, dayName, dayOrder), details);
        // One schedule row per date; with no dates the plan has no schedule at all, as with plan 2
        // below.
        for (Date date : dates) {
            WorkoutPlanDao.insertSchedule(db, fid, new ScheduleEntry(planId, dayId, date, guid));
        }
    }

    private static HomePageActivity openHome(Intent intent) {
        return Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // Checks only the view and its direct parent; a hidden grandparent would still read as
        // shown.
        return v.getVisibility() == View.VISIBLE && v.getParent() instanceof View && ((View) v.getParent()).getVisibility() == View.VISIBLE
                ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void todaysPlanDayIsListedAndATapOpensItsTrainDay() throws Exception {
        Intent intent = startToHome();
        // Opened after the launch, so the app's own database file already exists and the writes
        // land in it.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        // Plan 1 gets one day scheduled today; the schedule row inserted next points at plan 9,
        // which has no plan row.
        writePlan(db, 1, 1, "胸部训练", 1, new Date());
        // a day still scheduled today whose plan is gone is left out
        db.execSQL("insert into t_plan_schedue (FPlanId, FDayId, FAcount, FDate) values (9, 9, ?, ?)",
                new Object[] { AppConfig.getInstance().getUser().getFid(), CommonUtils.formatDate(new Date()) });
        // Closed before home opens, so the activity reads the committed rows.
        db.close();

        HomePageActivity home = openHome(intent);
        // The count stays 1 even though a second schedule row exists for today.
        assertTrue(((TextView) home.findViewById(R.id.planCountText)).getText().toString().endsWith("您一共制定了1个计划."));
        // with plans the list panel is shown
        assertEquals(View.VISIBLE, home.findViewById(R.id.homePageLayout).getVisibility());
        ListView list = (ListView) home.findViewById(R.id.planList);
        // getView builds the row directly, without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(text(row, R.id.headerTextField).endsWith("今日有1个锻炼在进行"));
        assertEquals("胸部训练", text(row, R.id.dayNameTextField));
        assertEquals("计划1(训练日1)", text(row, R.id.statusTextField));

        // performClick returns true only when a click listener ran.
        assertTrue(row.findViewById(R.id.planContentRoot).performClick());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainDayDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started intent names the plan and the day of the tapped row.
        assertEquals(1, started.getIntExtra("initPlanId", -1));
        assertEquals(1, started.getIntExtra("initDayId", -1));
    }

    @Test
    public void listOrderIsTodayThenRepeatableThenTheNextScheduledDay() throws Exception {
        Intent intent = startToHome();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        long now = System.currentTimeMillis();
        // Plan 1 is dated three days ahead, plan 2 has no date and day order -3, and plan 3 is
        // dated today and three days ahead.
        writePlan(db, 1, 1, "下周的训练", 1, new Date(now + 3 * DAY));
        writePlan(db, 2, 2, "每日拉伸", -3);
        writePlan(db, 3, 3, "今天的训练", 1, new Date(now), new Date(now + 3 * DAY));
        db.close();

        HomePageActivity home = openHome(intent);
        ListView list = (ListView) home.findViewById(R.id.planList);
        ListAdapter adapter = list.getAdapter();
        // Four rows: plan 3 for today, plan 2 as the repeatable day, then the two rows dated three
        // days ahead, plan 1 and plan 3 again.
        assertEquals(4, adapter.getCount());
        View today = adapter.getView(0, null, list);
        View repeatable = adapter.getView(1, null, list);
        View next1 = adapter.getView(2, null, list);
        View next2 = adapter.getView(3, null, list);

        // The header counts 2 even though only plan 3 is dated today.
        assertTrue(text(today, R.id.headerTextField).endsWith("今日有2个锻炼在进行"));
        assertEquals("今天的训练", text(today, R.id.dayNameTextField));
        // Only the first row of a group shows a header; the repeatable row's header is hidden.
        assertEquals(null, text(repeatable, R.id.headerTextField));
        assertEquals("每日拉伸", text(repeatable, R.id.dayNameTextField));
        assertEquals("*可每日重复的锻炼*", text(repeatable, R.id.statusTextField));
        // Formatted with the app's own date helper, so the expected header text matches exactly.
        String nextDate = com.telnovia.core.utils.CommonUtils.formatDate(new Date(now + 3 * DAY));
        assertEquals("您的下个锻炼日为" + nextDate, text(next1, R.id.headerTextField));
        assertEquals("下周的训练", text(next1, R.id.dayNameTextField));
        // Plan 3's second date falls under plan 1's header, so its own header is hidden.
        assertEquals(null, text(next2, R.id.headerTextField));
        assertEquals("今天的训练", text(next2, R.id.dayNameTextField));
    }

    @Test
    public void shortcutsOpenTheirScreensAndAGuestIsSentToLogin() throws Exception {
        HomePageActivity home = openHome(startToHome());
        // (the calendar, plan list and chooser shortcuts open in their job tests)
        int[] buttons = { R.id.moreBtn, R.id.personalCenterBtn, R.id.moreBtnPropaganda1, R.id.personalInfo };
        // Two buttons lead to the same suite list; the last button, pressed by a guest, opens
        // login.
        String[] screens = { "app.workout.suite.WorkoutSuiteAllListActivity", "shell.PersonalCenterActivity",
                "app.workout.suite.WorkoutSuiteAllListActivity", "shell.login.LoginActivity" };
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(home.findViewById(buttons[i]).performClick());
            // getNextStartedActivity removes the intent it returns, so each round sees only its
            // own click.
            assertEquals("com.telnovia.mobile.android." + screens[i], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // a guest may not build a plan, and weibo needs a bound account: both answer with a dialog
        home.findViewById(R.id.customTrainBtn2).performClick();
        home.findViewById(R.id.weiboBtn).performClick();
        // Null: neither of the two clicks started an activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void loggedInUserSeesTheBadgeOfDoneDays() throws Exception {
        User user = new User("u1", "小明", "pw");
        user.setFid("u1");
        user.setFlevel(1);
        // Set before the launch, so home opens for this logged-in user rather than for the trial
        // user.
        AppConfig.getInstance().setUser(user);
        Intent intent = startToHome();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        writePlan(db, 1, 1, "胸部训练", 1, new Date());
        writePlan(db, 2, 2, "背部训练", 1, new Date());
        db.close();
        // Marks plan 1 done before home opens.
        DayDoneStore.markDone(1);

        HomePageActivity home = openHome(intent);
        TextView badge = (TextView) home.findViewById(R.id.badgeText);
        // The badge is filled in later, so the looper clock advances 50 ms at a time with a short
        // real sleep, for up to 100 rounds, until the badge shows.
        for (int i = 0; i < 100 && badge.getVisibility() != View.VISIBLE; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("1", badge.getText().toString());
        assertEquals("小明 (在线)", ((TextView) home.findViewById(R.id.userNameText)).getText().toString());

        // opening the day clears its plan's done flag
        ListView list = (ListView) home.findViewById(R.id.planList);
        list.getAdapter().getView(0, null, list).findViewById(R.id.planContentRoot).performClick();
        assertTrue(!DayDoneStore.isDone(1));
    }

    @Test
    public void netChangeRefreshesTheNameLineFlipSwapsPanelsAndTheCloseActionClosesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomePageActivity home = openHome(startToHome());
        TextView name = (TextView) home.findViewById(R.id.userNameText);
        // With no user set, the name line shows the trial user as online.
        assertEquals("试用者 (在线)", name.getText().toString());

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast gives the offline case; idle
        // delivers the broadcast to the registered receivers.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("试用者 (离线)", name.getText().toString());

        // the flip swaps the panels halfway through its turn
        assertEquals(View.GONE, home.findViewById(R.id.homePageLayout).getVisibility());
        // No plans exist here, so the list panel starts hidden; the flip animation needs the 2 s
        // of looper time to pass its midpoint.
        home.findViewById(R.id.flipBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.homePageLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.homeActivity).getVisibility());
        // After the flip, the button offers the way back to the home panel.
        assertEquals("首页", ((TextView) home.findViewById(R.id.flipBtnTv)).getText().toString());

        // The app's close action, sent as a broadcast, finishes home.
        app.sendBroadcast(new Intent("com.telnovia.CLOSE_HOME_ACTIVITY_ACTION"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
