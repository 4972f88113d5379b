/*
 * One day's row: dayIndex fills the first column and values fill the others, matched by position
 * to the group's exercises.
 */
package com.telnovia.mobile.android.app.plantrack.model;

import java.io.Serializable;
import java.util.List;

public final class ExerciseDay implements Serializable {
	private Integer dayIndex;
	private List<NamedValue> values;

	public final Integer getDayIndex() {
		return dayIndex;
	}

	public final void setDayIndex(Integer dayIndex) {
		this.dayIndex = dayIndex;
	}

	public final void setValues(List<NamedValue> values) {
		this.values = values;
	}

	public final List<NamedValue> getValues() {
		return values;
	}
}
