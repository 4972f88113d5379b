/*
 * Application class that does process-wide set-up and holds state shared between screens. onCreate
 * stores the singleton, registers ShellNetStateReceiver for connectivity broadcasts and
 * initialises AppConfig, ServiceLauncher, UpdateChecker and AndroidUtils; onTerminate unregisters
 * the receiver and closes the database. A static inForeground flag is set by the activities'
 * onResume and onPause through markForeground and markBackground. The remaining members hold
 * lists: reset and clear methods create or empty a list, release methods empty it and set it to
 * null, and getters return the live list, so callers must reset before use and expect null after a
 * release.
 */
package com.telnovia.mobile.android.shell;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.pshare.UserLite;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.service.ServiceLauncher;
import com.telnovia.mobile.android.shell.update.UpdateChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShellApplication extends Application {
	/**
	 * <pre>
	 * 标记是否位于前台运行。
	 * 该标记在Activity的onResume或者onPause上会进行设置。 
	 * </pre>
	 */
	private static boolean inForeground;

	/**
	 * Kept so onTerminate can unregister the same instance that onCreate registered.
	 */
	private ShellNetStateReceiver netStateReceiver;

	public static boolean isInForeground() {
		return inForeground;
	}

	public static void markForeground() {
		inForeground = true;
	}

	public static void markBackground() {
		inForeground = false;
	}

	/**
	 * Assigned in onCreate; getInstance returns null before that.
	 */
	private static ShellApplication instance;

	public static ShellApplication getInstance() {
		return instance;
	}

	/**
	 * Returns the field itself, so anything a caller adds or removes changes the shared state seen
	 * by every other screen.
	 */
	public final List<List<PlanExerciseDetail>> getWorkoutGroups() {
		return workoutGroups;
	}

	public final List<List<SuiteDetailModel>> getSuiteGroups() {
		return suiteGroups;
	}

	public final List<PlanDetailState> getWorkoutItems() {
		return workoutItems;
	}

	public final List<TrainDay> getTrainDays() {
		return trainDays;
	}

	private List<List<PlanExerciseDetail>> workoutGroups;
	private List<List<SuiteDetailModel>> suiteGroups;
	private List<PlanDetailState> workoutItems;
	private List<TrainDay> trainDays;

	private List<Date> dates;

	public final List<Date> getDates() {
		return dates;
	}

	/**
	 * A size of 0 returns at once, leaving any existing list and its contents untouched. Otherwise
	 * the list ends with exactly size empty inner lists: resetWorkoutGroups(3) gives three empty
	 * groups that can be filled by index 0 to 2.
	 */
	public final void resetWorkoutGroups(int size) {
		if (size == 0)
			return;
		if (this.workoutGroups == null) {
			this.workoutGroups = new ArrayList<List<PlanExerciseDetail>>();
		} else {
			this.workoutGroups.clear();
		}
		for (int i = 0; i < size; ++i) {
			this.workoutGroups.add(new ArrayList<PlanExerciseDetail>());
		}
	}

	/**
	 * Stores a new TFitnessPlan built from srcPlan's field values rather than srcPlan itself, so
	 * the held object is a separate instance; a null srcPlan throws a NullPointerException.
	 */
	public final void copyFitnessPlan(TFitnessPlan srcPlan) {
		fitnessPlan = new TFitnessPlan(srcPlan.getFguid(), srcPlan.getFid(), srcPlan.getFacount(), srcPlan.getFname(), srcPlan.getFnameL1(),
				srcPlan.getFnameL2(), srcPlan.getFdiscription(), srcPlan.getFdiscriptionL1(), srcPlan.getFdiscriptionL2(), srcPlan.getFversion(),
				srcPlan.getFstartDate(), srcPlan.getFperiodPerCircle(), srcPlan.getFdayPerCircle(), srcPlan.getFdesginDesc(), srcPlan
						.getCreateName(), srcPlan.getCreateTime(), srcPlan.getFfromSuitId());
	}

	/**
	 * Takes no size, so unlike the sized resets it leaves dates as an empty, non-null list on
	 * every call.
	 */
	public final void clearDates() {
		if (this.dates == null) {
			this.dates = new ArrayList<Date>();
		} else {
			this.dates.clear();
		}
	}

	/**
	 * Same rules as resetWorkoutGroups: 0 does nothing, any other size yields that many empty
	 * inner lists.
	 */
	public final void resetSuiteGroups(int size) {
		if (size == 0)
			return;
		if (this.suiteGroups == null) {
			this.suiteGroups = new ArrayList<List<SuiteDetailModel>>();
		} else {
			this.suiteGroups.clear();
		}
		for (int i = 0; i < size; ++i) {
			this.suiteGroups.add(new ArrayList<SuiteDetailModel>());
		}
	}

	/**
	 * Unlike the group resets nothing is added, since size only sets the capacity of a new list;
	 * the result is an empty list, and a size of 0 still returns early, so trainDays may stay
	 * null.
	 */
	public final void resetTrainDays(int size) {
		if (size == 0)
			return;
		if (this.trainDays == null) {
			this.trainDays = new ArrayList<TrainDay>(size);
		} else {
			this.trainDays.clear();
		}
	}

	/** 分享接口返回的模型 */
	private List<ReceiveModel> receivedModels;

	public final List<ScheduleEntry> getSuiteItems() {
		return suiteItems;
	}

	private List<ScheduleEntry> suiteItems;

	public final List<UserLite> getUsers() {
		return users;
	}

	public final List<ReceiveModel> getReceivedModels() {
		return receivedModels;
	}

	private List<UserLite> users;
	public final TFitnessPlan getFitnessPlan() {
		return fitnessPlan;
	}

	private TFitnessPlan fitnessPlan;

	/**
	 * Same rules as resetTrainDays: an empty list where size is only the capacity, and 0 does
	 * nothing.
	 */
	public final void resetSuiteItems(int size) {
		if (size == 0)
			return;
		if (this.suiteItems == null) {
			this.suiteItems = new ArrayList<ScheduleEntry>(size);
		} else {
			this.suiteItems.clear();
		}
	}

	public final void clearReceivedModels() {
		if (this.receivedModels == null) {
			this.receivedModels = new ArrayList<ReceiveModel>();
		} else {
			this.receivedModels.clear();
		}
	}

	/**
	 * Clears before nulling, so a list a caller got earlier from getReceivedModels is emptied too;
	 * afterwards the getter returns null until clearReceivedModels is called again.
	 */
	public final void releaseReceivedModels() {
		if (this.receivedModels != null) {
			this.receivedModels.clear();
			this.receivedModels = null;
		}
	}

	public final void releaseDates() {
		if (this.dates != null) {
			this.dates.clear();
			this.dates = null;
		}
	}

	public final void resetUsers() {
		if (this.users == null) {
			this.users = new ArrayList<UserLite>();
		} else {
			this.users.clear();
		}
	}

	public final void resetWorkoutItems() {
		if (this.workoutItems == null) {
			this.workoutItems = new ArrayList<PlanDetailState>();
		} else {
			this.workoutItems.clear();
		}
	}

	public final void releaseUsers() {
		if (this.users != null) {
			this.users.clear();
			this.users = null;
		}
	}

	public final void releaseWorkoutGroups() {
		if (this.workoutGroups != null) {
			this.workoutGroups.clear();
			this.workoutGroups = null;
		}
	}

	public final void releaseSuiteGroups() {
		if (this.suiteGroups != null) {
			this.suiteGroups.clear();
			this.suiteGroups = null;
		}
	}

	public final void releaseWorkoutItems() {
		if (this.workoutItems != null) {
			this.workoutItems.clear();
			this.workoutItems = null;
		}
	}

	public final void releaseTrainDays() {
		if (this.trainDays != null) {
			this.trainDays.clear();
			this.trainDays = null;
		}
	}

	public final void releaseSuiteItems() {
		if (this.suiteItems != null) {
			this.suiteItems.clear();
			this.suiteItems = null;
		}
	}

	/**
	 * Only drops the reference; the plan object itself is not changed.
	 */
	public final void clearFitnessPlan() {
		if (this.fitnessPlan != null) {
			this.fitnessPlan = null;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		netStateReceiver = new ShellNetStateReceiver();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netStateReceiver, filter);

		// init(this) must run before prepareShellDir; a false result stops start-up with a
		// RuntimeException whose message asks whether the AndroidManifest meta-data is configured.
		if (!AppConfig.getInstance().init(this).prepareShellDir()) {
			throw new RuntimeException("初始化应用壳失败,确认AndroidManifest中配置了相关的meta-data？");
		}
		ServiceLauncher.getInstance().withContext(this);
		UpdateChecker.getInstance().init(this);
		AndroidUtils.setContext(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// The platform calls onTerminate only in emulated process environments, so on a real
		// device this unregistering and the database close do not run from here.
		unregisterReceiver(netStateReceiver);
		Log.d("ShellApplication", "close telnovia db!");
		AppConfig.getInstance().closeDatabase();
	}
}
