/*
 * Drives the local settings, BMI standard, reminder, profile and about screens without a server,
 * for a user that setUp places in AppConfig after the app has reached home. The helpers next,
 * openLocalSettings and click move from one screen to the next through the intents Robolectric
 * records. Results that the app would pass between activities are handed back by calling
 * onActivityResult or receiveResult directly. Per-user settings are read from the shared
 * preferences named after the user id.
 */
package com.telnovia.mobile.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.update.UpdateDataActivity;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Local settings, BMI standard, reminder setting, about: from the personal centre, no server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	/**
	 * The home intent is kept so the BMI test can rebuild home after the standard changes.
	 */
	private Intent homeIntent;

	@Before
	public void setUp() throws Exception {
		// the app started as a returning user (database in place), then a registered user signed in
		homeIntent = HomePageTest.startToHome();
		User user = new User();
		// The id "u1" is also the name of the preferences file in which the settings and reminder
		// tests find their values.
		user.setFid("u1");
		user.setFacount("zhang@example.com");
		user.setFname("张三");
		user.setFlevel(0);
		user.setFheight(170);
		user.setFweight(70000);
		user.setFweightGoal(65000);
		user.setFgender(1);
		AppConfig.getInstance().setUser(user);
		// Marks the app as connected and external storage as mounted before any screen opens.
		AppConfig.getInstance().setConnected(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Consumes the next started intent, fails if there is none or if it targets another class, and
	 * builds that activity from the same intent so that its extras arrive.
	 */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static LocalSettingActivity2 openLocalSettings() {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.setting).performClick());
		return next(centre, LocalSettingActivity2.class);
	}

	/**
	 * Builds the row view from the adapter and clicks it, with the id equal to the position.
	 */
	private static void click(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	@Test
	public void switchesLandInTheUserPrefsEntriesOpenAndBackLeaves() {
		LocalSettingActivity2 settings = openLocalSettings();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("u1", Context.MODE_PRIVATE);
		assertEquals("2.1.0", ((TextView) settings.findViewById(R.id.shellVersionText)).getText().toString());

		// a tap on a switch lands on its thumb
		assertTrue(((ViewGroup) settings.findViewById(R.id.video_switch)).getChildAt(2).performClick());
		assertFalse(prefs.getBoolean("videoCache", true));
		// The screen-on switch starts false and flips to true.
		assertTrue(((ViewGroup) settings.findViewById(R.id.screenOnSwitch)).getChildAt(2).performClick());
		assertTrue(prefs.getBoolean("voicePlayScreenOn", false));
		// Tapping the on_line row sets voicePlayOnLine and shows the voicePlay_on_line view.
		assertTrue(settings.findViewById(R.id.on_line).performClick());
		assertTrue(prefs.getBoolean("voicePlayOnLine", false));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.voicePlay_on_line).getVisibility());

		// the rows LocalSettingClickListener is set on reach the guide and the data update (about: j13)
		assertTrue(settings.findViewById(R.id.btn_export).performClick());
		Intent guide = shadowOf(settings).getNextStartedActivity();
		assertEquals(QuickStartActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(guide.getBooleanExtra("fromLocalSetting", false));
		assertTrue(settings.findViewById(R.id.btn_import).performClick());
		Intent update = shadowOf(settings).getNextStartedActivity();
		assertEquals(UpdateDataActivity.class.getName(), update.getComponent().getClassName());
		assertTrue(update.getBooleanExtra("checkFirst", false));

		assertTrue(settings.findViewById(R.id.exitButton).performClick());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void guestGetsTheTrialDialogInsteadOfASettingScreen() {
		LocalSettingActivity2 settings = openLocalSettings();
		// The demo user is set after the screen is open, so the guest check runs when the row is
		// clicked and not when the screen is created.
		AppConfig.getInstance().setUser(AppUtils.createDemoUser());
		assertTrue(settings.findViewById(R.id.bmiSetting2).performClick());
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("试用用户无法使用此功能", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void theChosenBmiStandardIsWhatHomeShows() {
		LocalSettingActivity2 settings = openLocalSettings();
		assertTrue(settings.findViewById(R.id.bmiSetting2).performClick());
		// Peek gives the intent used to build the BMI screen; get then consumes it and shows
		// request code 1.
		Intent open = shadowOf(settings).peekNextStartedActivityForResult().intent;
		assertEquals(1, shadowOf(settings).getNextStartedActivityForResult().requestCode);
		LocalBmiSettingActivity bmi = Robolectric.buildActivity(LocalBmiSettingActivity.class, open).setup().get();
		ListView list = (ListView) bmi.findViewById(R.id.bmiList);
		assertEquals(3, list.getAdapter().getCount());

		// Clicking position 2 picks WHO, which finishes the list with result 1 and "bmiSetting"
		// set to "WHO".
		click(list, 2); // WHO
		assertTrue(bmi.isFinishing());
		assertEquals(1, shadowOf(bmi).getResultCode());
		assertEquals("WHO", shadowOf(bmi).getResultIntent().getStringExtra("bmiSetting"));
		// The result is handed to the settings screen by hand, as the framework would after the
		// list finishes.
		shadowOf(settings).receiveResult(open, 1, shadowOf(bmi).getResultIntent());
		assertEquals(((TextView) bmi.findViewById(R.id.titleView)).getText().toString(), "BMI设置");

		// 170 cm, 70 kg: BMI 24.2, overweight by the China bands, normal by WHO's
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
		// 70 / (1.70 × 1.70) = 70 / 2.89 ≈ 24.22, shown to one decimal as 24.2 and labelled normal
		// under WHO.
		assertEquals("BMI指数:24.2 ,正常", ((TextView) home.findViewById(com.telnovia.mobile.android.app.R.id.bmiText)).getText().toString());
	}

	@Test
	public void aSavedReminderSchedulesTheAlarmAtItsTime() {
		LocalSettingActivity2 settings = openLocalSettings();
		assertTrue(settings.findViewById(R.id.exerciseRemindSetting).performClick());
		Intent open = shadowOf(settings).getNextStartedActivity();
		RemindSettingActivity remind = Robolectric.buildActivity(RemindSettingActivity.class, open).setup().get();
		// With no saved period the line reads "从不提醒".
		assertEquals("从不提醒", ((TextView) remind.findViewById(R.id.remind_period_text)).getText().toString());

		assertTrue(remind.findViewById(R.id.period_container).performClick());
		Intent periodIntent = shadowOf(remind).getNextStartedActivity();
		RemindPeriodSettingActivity period = Robolectric.buildActivity(RemindPeriodSettingActivity.class, periodIntent).setup().get();
		ListView periods = (ListView) period.findViewById(R.id.perid_list);
		// The period list has 13 entries; row 3 gives a period of 3, shown as "3天".
		assertEquals(13, periods.getAdapter().getCount());
		click(periods, 3);
		assertEquals(1, shadowOf(period).getResultCode());
		// The period result comes back with request code and result code both 1.
		remind.onActivityResult(1, 1, shadowOf(period).getResultIntent());
		assertEquals("3天", ((TextView) remind.findViewById(R.id.remind_period_text)).getText().toString());

		((WheelView) remind.findViewById(R.id.wheel_hour)).setCurrentItem(7);
		((WheelView) remind.findViewById(R.id.wheel_minute)).setCurrentItem(30);
		// Hour 7 and minute 30 are shown zero-padded as "07:30".
		assertEquals("07:30", ((TextView) remind.findViewById(R.id.time_hint)).getText().toString());
		assertTrue(remind.findViewById(R.id.save_btn).performClick());

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("u1", Context.MODE_PRIVATE);
		// Saving writes the period, hour and minute to the user's preferences and schedules a
		// repeating alarm.
		assertEquals(3, prefs.getInt("remindPeriod", 0));
		assertEquals(7, prefs.getInt("remindTimeHour", 0));
		assertEquals(30, prefs.getInt("remindTimeMin", 0));
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertNotNull(alarm);
		// Three days in milliseconds: 3 × 24 × 3600 × 1000 = 259,200,000.
		assertEquals(3 * 24L * 3600 * 1000, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));

		// back on the settings screen the reminder line follows
		assertTrue(remind.isFinishing());
		// The reminder screen finishes with result 2, and the settings line then combines period
		// and time as "每3天07:30".
		assertEquals(2, shadowOf(remind).getResultCode());
		settings.onActivityResult(2, 2, shadowOf(remind).getResultIntent());
		assertEquals("每3天07:30", ((TextView) settings.findViewById(R.id.exerciseRemindText)).getText().toString());
	}

	/** A complete profile without a habit: the weight shows to the nearest tenth, and back leaves at once. */
	@Test
	public void profileWithoutAHabitShowsItsWeightAndBackLeaves() {
		// 65960 is 65.96, which rounds to the nearest tenth and shows as "66.0".
		AppConfig.getInstance().getUser().setFweight(65960);
		AppConfig.getInstance().getUser().setFbirthday(new Date(631152000000L));
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.personInfoCard).performClick());
		UserInfoSettingActivity info = next(centre, UserInfoSettingActivity.class);
		assertEquals("66.0", ((TextView) info.findViewById(R.id.etUserInfoWeight)).getText().toString());
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}

	@Test
	public void habitEditWeiboEntryAndLogoutFromTheUserInfoScreen() {
		// Habit 1 shows as "很少运动", fweiBo marks a bound account, and hasCachedUser is set so that
		// logout can be seen clearing it.
		AppConfig.getInstance().getUser().setFhabits(1);
		AppConfig.getInstance().getUser().setFweiBo("5001");
		AppConfig.getInstance().getLoginCache().edit().putBoolean("hasCachedUser", true).commit();
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.personInfoCard).performClick());
		UserInfoSettingActivity info = next(centre, UserInfoSettingActivity.class);
		assertEquals("很少运动", ((TextView) info.findViewById(R.id.etUserInfoHabit)).getText().toString());

		// the habit row opens the habit list; a choice comes back and marks the profile changed
		assertTrue(info.findViewById(R.id.llUserInfoHabit).performClick());
		org.robolectric.shadows.ShadowActivity.IntentForResult habitOpen = shadowOf(info).getNextStartedActivityForResult();
		// The user-info screen uses request codes 113 for the habit list, 114 for the
		// authorisation screen and 115 for the type list.
		assertEquals(113, habitOpen.requestCode);
		UserHabitSettingActivity habits = Robolectric.buildActivity(UserHabitSettingActivity.class, habitOpen.intent).setup().get();
		// Habit row 2 returns with result 113, shows as "经常运动" and makes the unsaved-change marker
		// visible.
		click((ListView) habits.findViewById(R.id.perid_list), 2);
		assertEquals(113, shadowOf(habits).getResultCode());
		info.onActivityResult(113, 113, shadowOf(habits).getResultIntent());
		assertEquals("经常运动", ((TextView) info.findViewById(R.id.etUserInfoHabit)).getText().toString());
		assertEquals(View.VISIBLE, info.findViewById(R.id.rl_top_right).getVisibility());

		// weibo rows: the bound Sina account opens its info, the unbound Tencent one its authorisation,
		// and the default-weibo row the type list, whose choice is kept
		assertTrue(info.findViewById(R.id.llUserInfoSina).performClick());
		Intent sinaInfo = shadowOf(info).getNextStartedActivity();
		assertEquals(com.telnovia.mobile.android.weibo.WeiboInfoActivity.class.getName(), sinaInfo.getComponent().getClassName());
		// The info screen for the bound account is told which account it shows through the "type"
		// extra "fweiBo".
		assertEquals("fweiBo", sinaInfo.getStringExtra("type"));
		assertTrue(info.findViewById(R.id.llUserInfoTx).performClick());
		org.robolectric.shadows.ShadowActivity.IntentForResult tx = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(114, tx.requestCode);
		assertEquals(com.telnovia.mobile.android.weibo.tengxun.TxWeiboAuthorizeActivity.class.getName(), tx.intent.getComponent().getClassName());
		assertTrue(info.findViewById(R.id.llUserInfoWeiboType).performClick());
		org.robolectric.shadows.ShadowActivity.IntentForResult typeOpen = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(115, typeOpen.requestCode);
		UserWeiboTypeSettingActivity types = Robolectric.buildActivity(UserWeiboTypeSettingActivity.class, typeOpen.intent).setup().get();
		ListView typeList = (ListView) types.findViewById(R.id.habitList);
		// The type list has a single entry; choosing it returns result 2, stores "fweiBo" as
		// AppConfig's default type and shows its name on the row.
		assertEquals(1, typeList.getAdapter().getCount());
		click(typeList, 0);
		assertEquals(2, shadowOf(types).getResultCode());
		info.onActivityResult(115, 2, shadowOf(types).getResultIntent());
		assertEquals("fweiBo", AppConfig.getInstance().getDefaultType());
		assertEquals("新浪微博", ((TextView) info.findViewById(R.id.tvUserInfoWeiboType)).getText().toString().trim());

		// logout: confirm, then the login screen with the guest user in place
		assertTrue(info.findViewById(R.id.rlUserInfoSettingLogout).performClick());
		// Logout asks for confirmation first; once it is confirmed and the looper has run, the
		// login screen is started, the cache flag is cleared and AppConfig holds a guest.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(info).getNextStartedActivity();
		assertEquals(com.telnovia.mobile.android.shell.login.LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(AppConfig.getInstance().getLoginCache().getBoolean("hasCachedUser", true));
		assertTrue(AppConfig.getInstance().isGuest());
	}

	@Test
	public void aboutShowsTheVersionAndItsLinksOpenTheBrowser() {
		LocalSettingActivity2 settings = openLocalSettings();
		assertTrue(settings.findViewById(R.id.exitButton2).performClick());
		AboutTelnoviaActivity about = next(settings, AboutTelnoviaActivity.class);
		// The about screen shows the same version text as the settings screen.
		assertEquals("2.1.0", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());

		// The link rows start ACTION_VIEW intents for fixed web addresses, so the browser opens
		// outside the app.
		assertTrue(about.findViewById(R.id.sina_button).performClick());
		Intent link = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://weibo.com/fitcoach", link.getDataString());
		assertTrue(about.findViewById(R.id.homepage_item).performClick());
		assertEquals("http://www.fitcoach.example", shadowOf(about).getNextStartedActivity().getDataString());

		// The back button finishes the about screen.
		assertTrue(about.findViewById(R.id.backButton).performClick());
		assertTrue(about.isFinishing());
	}
}
