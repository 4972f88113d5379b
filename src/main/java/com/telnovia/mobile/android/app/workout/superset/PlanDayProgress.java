/*
 * Mutable holder of one train-day entry, filled by setters. Every field is null until set,
 * including progress, which is boxed so that a day with no count differs from one with zero.
 */
package com.telnovia.mobile.android.app.workout.superset;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;

import java.util.Date;
import java.util.List;

/**
 * One plan day as the train-day screens show it: plan, day, its exercises, its scheduled date and
 * how many times it was recorded.
 */
public class PlanDayProgress {

	private TFitnessPlan plan;
	private TrainDay day;
	/**
	 * The list is stored as passed, not copied.
	 */
	private List<PlanExerciseDetail> items;
	private Date date;
	private Integer progress;

	public TFitnessPlan getPlan() {
		return plan;
	}

	public void setPlan(TFitnessPlan plan) {
		this.plan = plan;
	}

	public TrainDay getDay() {
		return day;
	}

	public void setDay(TrainDay day) {
		this.day = day;
	}

	public List<PlanExerciseDetail> getItems() {
		return items;
	}

	public void setItems(List<PlanExerciseDetail> items) {
		this.items = items;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}
}
