package com.telnovia.mobile.android.shell.weight_track;

/**
 * onWeightSettled is called from WeightSlideHandler once the snap scroll has finished.
 */
public interface WeightSlideListener {
	/**
	 * Called when value changes
	 * 
	 * @param newWeight
	 *            New weight value
	 */
	public abstract void onWeightChanged(int newWeight);

	/**
	 * Called when slider stops moving
	 * 
	 * @param newWeight
	 *            Current value of slider
	 */
	public abstract void onWeightSettled(int newWeight);
}
