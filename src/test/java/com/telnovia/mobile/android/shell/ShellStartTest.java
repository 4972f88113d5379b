/*
 * Robolectric tests that start the app from the launch intent the package manager gives for the
 * package, which is the launcher the manifest declares, and follow the splash to whichever screen
 * it opens next. The shared launch helper builds that launcher activity and pumps the main looper
 * until the splash has started something, then returns that intent; other suites build on it too.
 * One test presets the first-run flag to false and checks the home screen and the database the
 * splash prepared. The other leaves the flag unset, walks the four guide pages, then launches
 * again to see that the flag was cleared.
 */
package com.telnovia.mobile.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start and quick start guide, from the launcher as the manifest names it. */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    /** Launches the manifest's launcher and waits until the splash starts the next screen. */
    public static Intent launch() throws Exception {
        // The launcher class is resolved from the package manager rather than named, so a change
        // to the manifest's launcher entry fails the instanceof check below.
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertTrue(splash instanceof ShellSplashActivity);
        Intent next = null;
        // At most 200 rounds: each advances the scheduler clock by 50 ms and sleeps 10 ms of real
        // time. Splash work that is delayed or runs on a background thread therefore gets about 10
        // s of simulated time and 2 s of wall time. The loop ends at the first started intent.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started no screen", next);
        return next;
    }

    @Test
    public void startGoesFromLauncherToHomeWithTheDatabaseInPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ShellApplication);
        // The client id is read from the singleton before any activity exists, so the application
        // object must already have set AppConfig up.
        assertEquals("1", AppConfig.getInstance().getClientId());
        // a returning user: the guide was seen before
        app.getSharedPreferences("loginCache", 0).edit().putBoolean("isFirstTime", false).commit();

        // The preference write above uses commit, which is synchronous, so the flag is on disk
        // before the splash reads it.
        Intent next = launch();

        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The default of false means a start that lacks the extra fails here, not only one that
        // sets it false.
        assertTrue(next.getBooleanExtra("homepage_first", false));
        File db = app.getDatabasePath("telnovia.db");
        assertTrue(db.exists());
        // Opened read-only and closed in finally, so the test's own handle never stays open on the
        // app's database file.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // copied from the asset (version 11), then lgsql.xml's update 12 applied
            assertEquals(12, database.getVersion());
            // Counts sqlite_master rows by name, so the result is 2 only when both the table and
            // the index exist; either one missing gives 1 or 0.
            Cursor c = database.rawQuery("select count(*) from sqlite_master where name in ('T_Fitness_Plan2', 'idx_plan_schedue_user_date')", null);
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            c.close();
        } finally {
            database.close();
        }

        // Home is built from the splash's own intent so it sees the same extras as in a real
        // start.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        String count = ((TextView) home.findViewById(R.id.planCountText)).getText().toString();
        // The actual text is passed as the failure message, so a mismatch shows what home
        // displayed.
        assertTrue(count, count.endsWith("您还没有制定任何计划."));
        assertTrue(((TextView) home.findViewById(R.id.userNameText)).getText().toString().startsWith("试用者 ("));
    }

    @Test
    public void firstRunShowsTheGuidePagesThenHomeAndClearsTheFlag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Nothing presets the first-run flag here, so the splash treats this start as a first run
        // and opens the guide instead of home.
        Intent next = launch();
        assertEquals(QuickStartActivity.class.getName(), next.getComponent().getClassName());

        QuickStartActivity guide = Robolectric.buildActivity(QuickStartActivity.class, next).setup().get();
        // The flag is already cleared once the guide has been set up, before any page is turned,
        // so leaving the guide early still counts as having seen it.
        assertFalse(app.getSharedPreferences("loginCache", 0).getBoolean("isFirstTime", true));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全新改版的计划页面", ((TextView) guide.findViewById(R.id.quick_start_title)).getText().toString());
        // Pages 1 to 3 are selected one at a time, and the looper is idled after each so
        // page-change callbacks run in order; page 0 is showing when the guide opens.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the last page turns the top image into the "done" button
        assertTrue(guide.findViewById(R.id.guideImage2).performClick());

        // getNextStartedActivity consumes the intent, so the relaunch below reads only what the
        // new splash starts.
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // the next start goes straight home
        assertEquals(HomePageActivity.class.getName(), launch().getComponent().getClassName());
    }
}
