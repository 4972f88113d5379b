/*
 * One exercise block of a plan on a date. id is the plan key that groupByPlan groups by, planName
 * titles the plan card, exerName and dayName fill the block header, and note goes to the image
 * loader. The constructors leave childList and exercises unset, so both setters must be called
 * before display, because addGroups and building read the sizes of these lists.
 */
package com.telnovia.mobile.android.app.plantrack.model;

import com.telnovia.mobile.android.app.base.data.ExerciseProp;

import java.io.Serializable;
import java.util.List;

public final class PlanGroup implements Serializable {
	private Integer id;
	private String planName;
	private String exerName;
	private String dayName;
	private Integer order;
	private String note;
	/**
	 * Day rows, each shown as one table row in list order.
	 */
	private List<ExerciseDay> childList;
	private List<ExerciseProp> exercises;

	public PlanGroup() {
	}

	public PlanGroup(Integer id, String planName, String exerName, String dayName, Integer order, String note) {
		super();
		this.id = id;
		this.planName = planName;
		this.exerName = exerName;
		this.order = order;
		this.dayName = dayName;
		this.note = note;
	}

	public final Integer getId() {
		return id;
	}

	public final void setChildList(List<ExerciseDay> childList) {
		this.childList = childList;
	}

	public final String getPlanName() {
		return planName;
	}

	public final void setExercises(List<ExerciseProp> exercises) {
		this.exercises = exercises;
	}

	public final String getExerName() {
		return exerName;
	}

	public final Integer getOrder() {
		return order;
	}

	public final String getDayName() {
		return dayName;
	}

	/** 用作图片 */
	public final String getNote() {
		return note;
	}

	public final List<ExerciseDay> getChildList() {
		return childList;
	}

	public final List<ExerciseProp> getExercises() {
		return exercises;
	}

	public final String toString() {
		return "PlanTrackGroupModel [planName=" + planName + ", exerName=" + exerName + ", dayName=" + dayName + ", childList=" + childList + "]";
	}
}
