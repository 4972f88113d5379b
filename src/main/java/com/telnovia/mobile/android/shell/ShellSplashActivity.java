/*
 * Splash screen whose navigation is gated by two flags, dataLoaded and splashDelayDone; onCreate
 * starts a SplashTask and posts a 2000 ms handler message. navigateIfReady opens the quick-start
 * screen on first run or the home page otherwise, once both flags are true, and the launched flag
 * limits this to one navigation. prepareDatabase copies the bundled database from assets when none
 * exists, applies SQL updates from lgsql.xml and, for non-guest users, repairs plan dates.
 * checkAppVersion gives ServiceLauncher the version to compare against before starting it.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.b.a.a;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.DisplayUtils;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.workout.ScheduleHelper;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.DatabaseUpgrader;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.service.ServiceLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class ShellSplashActivity extends Activity {
	/**
	 * 是否加载结束
	 */
	boolean dataLoaded;
	/**
	 * The second gate checked by navigateIfReady, alongside dataLoaded.
	 */
	boolean splashDelayDone;
	/**
	 * 是否启动
	 */
	private boolean launched;

	/**
	 * SharedPreferences
	 */
	private SharedPreferences loginPrefs;
	/** 是否第一次启动软件 */
	private boolean firstTime;

	private AppConfig serviceManager = AppConfig.getInstance();

	/**
	 * The handler reaches the activity only through a WeakReference, so a pending delayed message
	 * does not keep a finished activity alive.
	 */
	Handler handler = new SplashHandler(new WeakReference<ShellSplashActivity>(this));

	/**
	 * For each periodic plan of the current user, reschedules it through ScheduleHelper once its
	 * last scheduled date has passed. Plans with no dates, or whose day count differs from the
	 * date count (5 days but 4 dates, say), are skipped. The database is closed in finally even if
	 * a query throws.
	 */
	private void repairPlanDates() {
		SQLiteDatabase db = this.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
		String userId = AppConfig.getInstance().getUser().getFid();
		try {
			List<TFitnessPlan> plans = WorkoutPlanDao.listPeriodicPlans(db, userId);
			for (TFitnessPlan p : plans) {
				List<Date> dates = WorkoutPlanDao.listScheduledDates(db, userId, p.getFid());
				List<TrainDay> days = WorkoutPlanDao.listDays(db, p.getFid());
				if (dates.size() == 0 || days.size() != dates.size()) {
					continue;
				}
				boolean lastDayPassed = ScheduleHelper.isLastDayPassed(dates);
				if (lastDayPassed) {
					ScheduleHelper.reschedulePlan(db, p, days, dates);
				}
			}
		} finally {
			DbUtils.closeDatabase(db);
		}
	}

	final void checkAppVersion() {
		SharedPreferences preferences = AppConfig.getInstance().getLocalSettings();
		String currentVersion = AppUtils.getAppVersionName(this);
		// Defaults to the current version when no version was ever skipped.
		String skipVersion = preferences.getString("skipAppVersion", currentVersion);
		// 取当前版本与已跳过版本中较新的一个
		String checkVersion = skipVersion == null || skipVersion.compareTo(currentVersion) <= 0 ? currentVersion : skipVersion;
		ServiceLauncher.getInstance().setCheckVersion(checkVersion);
		ServiceLauncher.getInstance().start();
	}

	/**
	 * synchronized so two callers cannot both pass the check before launched is set; a call with
	 * either flag unset simply returns and the later call navigates.
	 */
	final synchronized void navigateIfReady() {
		if (!dataLoaded || !splashDelayDone || launched)
			return;
		if (firstTime) {
			// Only the home-page branch calls finish() here.
			ActivityUtils.startActivityWithExtras(ShellSplashActivity.this, QuickStartActivity.class, true, null);
		} else {
			Intent homepageIntent = new Intent(ShellSplashActivity.this, HomePageActivity.class);
			homepageIntent.putExtra("homepage_first", true);
			startActivity(homepageIntent);
			finish();
		}

		launched = true;
	}

	/**
	 * When no database file exists, creates it through openOrCreateDatabase, overwrites it with
	 * the bundled asset in 8 KB chunks and records a fixed version in AppConfig. If copying fails
	 * the partial file is deleted and the IOException is caught below, which skips the version
	 * check, the updates and the plan repair. loginPrefs must already be set by onCreate.
	 */
	public final void prepareDatabase() {
		try {
			File f = this.getDatabasePath("telnovia.db");
			if (!f.exists()) {
				SQLiteDatabase db = this.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
				db.close();

				InputStream is = this.getAssets().open("telnovia.db");
				try {
					FileOutputStream os = new FileOutputStream(f);
					try {
						byte[] buffer = new byte[8 * 1024];
						int read = buffer.length;
						while ((read = is.read(buffer)) != -1) {
							os.write(buffer, 0, read);
						}
						os.flush();
					} finally {
						os.close();
					}
				} catch (IOException e) {
					f.delete();
					throw e;
				} finally {
					is.close();
				}
				AppConfig.getInstance().setCurrentVersion(1359637957);
				AppConfig.getInstance().saveCurrentVersion();
			}

			SQLiteDatabase db = this.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
			int version = db.getVersion();
			db.close();
			// A schema version below 11 writes isFirstTime back to true in loginCache, the
			// preference onCreate reads into firstTime.
			if (version < 11) {
				loginPrefs.edit().putBoolean("isFirstTime", true).commit();
			}

			// The update list is parsed from lgsql.xml using the version read just above, then
			// applied.
			DatabaseUpgrader.applyUpdates(DatabaseUpgrader.parseUpdateXml(this, "lgsql.xml", version));

			// 非游客用户才修正计划的执行日期
			if (!AppConfig.getInstance().isGuest()) {
				repairPlanDates();
			}
		} catch (IOException e) {
			Log.e("ShellApplication", "copy db file failed.", e);
		}
	}

	/**
	 * Re-runs the navigation check; the method returns without action until both gating flags are
	 * true.
	 */
	protected final void onDelayFinished() {
		navigateIfReady();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtils.requestNoTitle(this);
		setContentView(R.layout.splash);
		// 获取我们的登陆生存器
		this.loginPrefs = this.getSharedPreferences("loginCache", 0);
		this.firstTime = loginPrefs.getBoolean("isFirstTime", true);

		a.d(this);

		// Seeds the shared connected state from the current network status at start-up.
		serviceManager.setConnected(AppUtils.isNetworkAvailable(this));

		new SplashTask(this, (byte) 0).execute();

		// An empty message delayed 2000 ms times the minimum splash duration.
		handler.sendMessageDelayed(handler.obtainMessage(), 2000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns without calling super, so the default back handling is not started and the
		// splash stays up.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		a.b(this);
	}
}
