/*
 * Shows slider weights, held in tenths, as decimals. Once loaded, each settled weight is saved for
 * the current day and repainted on the date slider, and every settle updates the BMI.
 */
package com.telnovia.mobile.android.shell.weight_track;

/**
 * 体重滚动或者设置滚动后
 * 
 */
final class WeightValueListener implements WeightSlideListener {

	final WeightTrackActivity activity;

	WeightValueListener(WeightTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeightChanged(int scrollWeight) {
		// For example, 653 becomes 653f / 10, which shows as 65.3.
		activity.weightView.setText(String.valueOf((float) scrollWeight / 10));
	}

	@Override
	public void onWeightSettled(int finalWeight) {
		if (activity.loaded) {
			WeightTrackActivity.saveRecord(activity, activity.today, finalWeight);
			activity.records.put(activity.today, finalWeight);
			activity.dateSlider.postInvalidate();
		}

		// This runs even when not loaded, so the BMI follows every settle.
		activity.updateBmi(activity.user.getFheight(), finalWeight * 100);
	}

}
