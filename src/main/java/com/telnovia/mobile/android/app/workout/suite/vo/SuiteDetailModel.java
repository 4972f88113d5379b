/*
 * Holds one exercise entry of a suite day and exposes it through the Exercise interface so a
 * WorkoutListAdapter can list it. Display name, URL and description are read from the wrapped
 * ExerciseBase, so exercise must be set before those calls. Superset position comes from comparing
 * exerSecOrder with firstOrder and lastOrder.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import com.telnovia.mobile.android.app.workout.Exercise;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;

import java.io.Serializable;

public final class SuiteDetailModel implements Exercise, Serializable{
	
	public void setExercise(ExerciseBase exercise) {
		this.exercise = exercise;
	}

	public void setExerciseParmId(Integer exerciseParmId) {
		this.exerciseParmId = exerciseParmId;
	}

	
	@Override
	public boolean isInSuperset() {
		// Counts as in a superset when the secondary order is positive. For example, exerSecOrder
		// 2 with firstOrder 1 and lastOrder 3 is inside but neither first nor last.
		return exerSecOrder != null && exerSecOrder > 0 ;
	}

	public void setExerciseOrder(Integer exerciseOrder) {
		this.exerciseOrder = exerciseOrder;
	}
	
	@Override
	public boolean isLastInSuperset() {
		// A null exerSecOrder is never first or last, and a null lastOrder or firstOrder matches
		// nothing.
		return exerSecOrder != null && exerSecOrder.equals(lastOrder) ;
	}

	public void setExerSecOrder(Integer exerSecOrder) {
		this.exerSecOrder = exerSecOrder;
	}
	
	@Override
	public boolean isFirstInSuperset() {
		return exerSecOrder != null && exerSecOrder.equals(firstOrder) ;
	}
	
	@Override
	public String getDisplayName() {
		return exercise.getName();
	}

	public void setDayId(Integer dayID) {
		this.dayId = dayID;
	}
	
	@Override
	public Integer getGroupId() {
		return groupId;
	}

	@Override
	public String getUrl() {
		return exercise.getUrl();
	}
	
	@Override
	public String getDescription() {
		return exercise.getDescription();
	}

	public void setLastOrder(Integer lastOrder) {
		this.lastOrder = lastOrder;
	}

	public void setFirstOrder(Integer firstOrder) {
		this.firstOrder = firstOrder;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	/**
	 * Passed as exer_parm_id when a row is opened in the exercise detail screen.
	 */
	private Integer exerciseParmId;

	public Integer getExerciseParmId() {
		return exerciseParmId;
	}

	private Integer exerciseOrder;

	
	private Integer exerSecOrder;
	
	private Integer firstOrder;

	private Integer lastOrder;
	
	private Integer dayId;

	private ExerciseBase exercise;
	
	private Integer groupId;
	
	public Integer getExerciseOrder() {
		return exerciseOrder;
	}

	public Integer getExerSecOrder() {
		return exerSecOrder;
	}


	public Integer getDayId() {
		return dayId;
	}

	public ExerciseBase getExercise() {
		return exercise;
	}

	@Override
	public String toString() {
		return "SuiteDetailModel [exerciseParmId=" + exerciseParmId
				+ ", exerciseOrder=" + exerciseOrder + ", exerSecOrder="
				+ exerSecOrder + ", dayID=" + dayId + ", exercise=" + exercise;
	}

	/** Set count or value of the exercise's RPV group, as SuiteDao loads it. */
	private Integer setValue;

	public void setSetValue(Integer setValue) {
		this.setValue = setValue;
	}
}
