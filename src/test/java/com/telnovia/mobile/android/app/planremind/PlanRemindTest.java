/*
 * Covers the plan reminder. Values in AppConfig's local settings decide whether startup schedules
 * an alarm, and PlanRemindService, the service that alarm starts, posts one notification for each
 * plan day due today. runService starts the service and advances the main looper until the service
 * stops itself, so its background task has finished before notifications are read. The second test
 * checks that a period of 0 makes the boot receiver drop the alarm.
 */
package com.telnovia.mobile.android.app.planremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.PowerManager;

import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.service.AppConfig;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

/** The start schedules the reminder alarm; the alarm's service notifies today's pending plan days, or nothing. */
@RunWith(RobolectricTestRunner.class)
public class PlanRemindTest {

    /** Runs the service the alarm starts until its task stops it. */
    private static ServiceController<PlanRemindService> runService() throws Exception {
        // startCommand(0, 1) delivers a start with no flags and start id 1, and no intent extras.
        ServiceController<PlanRemindService> service = Robolectric.buildService(PlanRemindService.class).create().startCommand(0, 1);
        // At most 200 rounds of 50 ms looper time plus a 10 ms sleep, which gives the worker
        // thread real time to finish.
        for (int i = 0; i < 200 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails here, not at a later assertion, if the task never stopped the service.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        return service;
    }

    @Test
    public void startSchedulesTheReminderAndTheAlarmNotifiesTodaysPlanDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both values are stored before startToHome reads the
        // settings.
        AppConfig.getInstance().getLocalSettings().edit().putInt("remindPeriod", 2).putInt("remindTimeHour", 7).commit();

        HomePageTest.startToHome();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // peekNextScheduledAlarm returns the earliest alarm without removing it.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // the first alarm is the next 7:00 (period and time of day: SettingsScreensTest j11)
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // Only the bounds are checked: in the future and at most 24 hours ahead, so the test
        // passes at any time of day.
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= 24L * 3600 * 1000);

        // what the alarm starts: on a day without plans it posts nothing
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No plan rows exist yet, so the service stops without posting anything.
        runService().destroy();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // Opening the app's database file by its name lets the plans written here be seen by the
        // service.
        SQLiteDatabase db = app.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        HomePageTest.writePlan(db, 1, 1, "胸部训练", 1, new Date());
        // A second plan dated one day later must not be notified, so exactly one notification is
        // expected.
        HomePageTest.writePlan(db, 2, 2, "背部训练", 1, new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        db.close();
        ServiceController<PlanRemindService> service = runService();
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        // The ticker is built from the plan name and the day name, followed by a fixed suffix.
        assertEquals("计划1 胸部训练 需要执行", shown.get(0).tickerText.toString());
        // the task stops the service; its end releases the wake lock taken at the start
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The lock is still held after the service stopped itself; destroy is what releases it.
        assertTrue(lock.isHeld());
        service.destroy();
        assertTrue(!lock.isHeld());
    }

    @Test
    public void periodZeroCancelsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Period 1 is enough for PlanRemindScheduler to set an alarm, without starting the app.
        AppConfig.getInstance().getLocalSettings().edit().putInt("remindPeriod", 1).commit();
        PlanRemindScheduler.schedule(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        AppConfig.getInstance().getLocalSettings().edit().putInt("remindPeriod", 0).commit();
        // A null intent is passed, so in this path the receiver acts on the stored settings alone;
        // with period 0 it leaves no alarm.
        new PlanRemindBootReceiver().onReceive(app, null);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
