/*
 * Reacts to the date slider by clearing the loaded flag, keying the chosen day as yyyy-MM-dd, and
 * showing the date. It also moves the weight slider to that day's stored weight, if there is one.
 */
package com.telnovia.mobile.android.shell.weight_track;

import com.telnovia.core.utils.CommonUtils;

import java.util.Calendar;

/**
 * 日期滚动，或者设置日期等监听
 * 
 */
final class WeightDateListener implements DateSlideListener {

	final WeightTrackActivity activity;

	WeightDateListener(WeightTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideStopped() {
		Integer weight = activity.records.get(activity.today);
		if (weight != null) {
			activity.weightSlider.scrollToValue(weight);
		}
	}

	@Override
	public void onDateChanged(Calendar c, boolean isInitSlider) {
		// Settles are saved only while loaded is true, so clearing it stops any settle caused by
		// the scroll below from being saved.
		activity.loaded = false;
		activity.today = CommonUtils.formatDate(c.getTime(), "yyyy-MM-dd");
		activity.dateView.setText(activity.dateFormat.format(c.getTime()));

		if (!isInitSlider) {
			Integer weight = activity.records.get(activity.today);
			if (weight != null) {
				activity.weightSlider.scrollToValue(weight);
			}
		}
	}

}
