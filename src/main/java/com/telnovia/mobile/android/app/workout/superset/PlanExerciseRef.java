/*
 * Fixed after construction except for exerRefId, the only field with a setter; the no-argument
 * constructor leaves all three ids null.
 */
package com.telnovia.mobile.android.app.workout.superset;

import java.io.Serializable;

/**
 * Key of one exercise of a plan day: plan id, day id and exercise ref id (T_Fit_P_Detail2).
 */
public class PlanExerciseRef implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer planId;
	private Integer dayId;
	private Integer exerRefId;

	public PlanExerciseRef() {
	}

	public PlanExerciseRef(Integer planId, Integer dayId, Integer exerRefId) {
		this.planId = planId;
		this.dayId = dayId;
		this.exerRefId = exerRefId;
	}

	public Integer getPlanId() {
		return planId;
	}

	/**
	 * Returns the same value as getDayId.
	 */
	public Integer getPlanDay() {
		return dayId;
	}

	public Integer getDayId() {
		return dayId;
	}

	public Integer getExerRefId() {
		return exerRefId;
	}

	public void setExerRefId(Integer exerRefId) {
		this.exerRefId = exerRefId;
	}
}
