/*
 * Constants for a day's edit flag, plus the one rule for moving it.
 */
package com.telnovia.mobile.android.app.workout.superset;

/**
 * Edit state of a plan day in the editor (TrainDay flag): untouched, in use, exercises changed.
 */
public final class PlanState {

	public static final int STATE_NONE = 0;

	public static final int STATE_ACTIVE = 1;

	public static final int STATE_FINISHED = 2;

	private PlanState() {
	}

	/**
	 * The flag a day gets after an edit of the given kind; a changed day stays changed.
	 */
	public static Integer nextState(int state, Integer current) {
		// nextState(1, 2) stays 2, while nextState(1, null) and nextState(1, 0) both give 1.
		if (current != null && current.intValue() == STATE_FINISHED) {
			return current;
		}
		return Integer.valueOf(state);
	}
}
