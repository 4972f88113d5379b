/*
 * Holds what a plan screen needs about one plan. Everything comes in through the constructor
 * except the two flags and the suite, which stay false, false and null until set.
 */
package com.telnovia.mobile.android.app.workout.superset;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.app.workout.WorkoutProfile;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;

import java.io.Serializable;
import java.util.List;

/**
 * A plan as the plan list and the summaries carry it: the plan, its status, its days and
 * schedule, whether it may be modified (loaded), whether it is a single day not yet started
 * (editable) and, for a plan made from a suite, the suite.
 */
public class PlanDetailState implements Serializable {

	private static final long serialVersionUID = 1L;

	private TFitnessPlan plan;
	private WorkoutProfile profile;
	private List<TrainDay> trainDays;
	private List<ScheduleEntry> dayItems;
	private boolean loaded;
	private boolean editable;
	private TrainPackage suiteInfo;

	/**
	 * The day and schedule lists are kept as given, not copied, so later changes the caller makes
	 * to them show through this object.
	 */
	public PlanDetailState(TFitnessPlan plan, WorkoutProfile profile, List<TrainDay> trainDays,
			List<ScheduleEntry> dayItems) {
		this.plan = plan;
		this.profile = profile;
		this.trainDays = trainDays;
		this.dayItems = dayItems;
	}

	public TFitnessPlan getPlan() {
		return plan;
	}

	/**
	 * Replaces only the plan; profile, days, schedule, flags and suite are left as they were.
	 */
	public void update(TFitnessPlan plan) {
		this.plan = plan;
	}

	public WorkoutProfile getProfile() {
		return profile;
	}

	public List<TrainDay> getTrainDays() {
		return trainDays;
	}

	public List<ScheduleEntry> getDayItems() {
		return dayItems;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public TrainPackage getSuiteInfo() {
		return suiteInfo;
	}

	public void setSuiteInfo(TrainPackage suiteInfo) {
		this.suiteInfo = suiteInfo;
	}
}
