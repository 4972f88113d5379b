/*
 * Plain serializable set value with no checks; id is null until set, group and propId start at 0,
 * and value starts at 0.0.
 */
package com.telnovia.mobile.android.app.workout.superset;

import java.io.Serializable;

/**
 * One set value of a plan exercise (a T_Fit_P_RPV2 row): group id, set order, property, value.
 */
public class PlanExerciseRemParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private int group;
	private int propId;
	private double value;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getPropId() {
		return propId;
	}

	public void setPropId(int propId) {
		this.propId = propId;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
