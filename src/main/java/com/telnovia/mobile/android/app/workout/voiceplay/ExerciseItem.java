/*
 * Serializable description of one playback step, passed between activities as an intent extra. It
 * holds the selectable model, its exercise properties, one `double[]` per key point and the repeat
 * counts. The rest/first/last flags mark where an exercise group begins and ends.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.base.model.SelectableItem;

import java.io.Serializable;
import java.util.List;

public final class ExerciseItem implements Serializable {

	private SelectableItem model;
	
	private List<ExerciseProp> exercises;
	/**
	 * Its size sets how many list rows the step gets. A null list would fail there, so it must be
	 * set before the list screen reads it.
	 */
	private List<double[]> keyPoints;
	private int[] repeats;
	
	private boolean rest;
	private boolean first;
	private boolean last;
	
	public ExerciseItem(SelectableItem model, boolean rest, boolean first, boolean last) {
		this.model = model;
		this.rest = rest;
		this.first = first;
		this.last = last;
	}

	public final SelectableItem getModel() {
		return model;
	}
	
	/**
	 * Stores the given list itself, so later changes by the caller show through.
	 */
	public final void setExercises(List<ExerciseProp> exercises) {
		this.exercises = exercises;
	}

	public final void setRepeats(int[] repeats) {
		this.repeats = repeats;
	}

	public final void setKeyPoints(List<double[]> keyPoints) {
		this.keyPoints = keyPoints;
	}

	public final boolean isRest() {
		return rest;
	}

	public final boolean isFirst() {
		return first;
	}

	public final boolean isLast() {
		return last;
	}

	public final List<ExerciseProp> getExercises() {
		return exercises;
	}

	public final List<double[]> getKeyPoints() {
		return keyPoints;
	}

	public final int[] getRepeats() {
		return repeats;
	}
	
}
