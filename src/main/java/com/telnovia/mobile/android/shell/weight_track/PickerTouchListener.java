/*
 * Marks the activity's records as loaded once a picker scroll ends, so later weight settles get
 * saved.
 */
package com.telnovia.mobile.android.shell.weight_track;

/**
 * 滚动结束后，修改数据加载状态
 * 
 */
final class PickerTouchListener implements ScrollEndListener {

	final WeightTrackActivity activity;

	PickerTouchListener(WeightTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollEnd() {
		if (!activity.loaded)
			activity.loaded = true;
	}

}
