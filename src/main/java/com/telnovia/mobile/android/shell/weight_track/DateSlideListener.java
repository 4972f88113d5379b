package com.telnovia.mobile.android.shell.weight_track;

import java.util.Calendar;

/**
 * Callbacks from the date slider for date changes and for the end of sliding.
 */
public interface DateSlideListener {
	/**
	 * Called when value changes
	 */
	public abstract void onDateChanged(Calendar c, boolean fromUser);

	/**
	 * Called when slider stops moving
	 */
	public abstract void onSlideStopped();
}
