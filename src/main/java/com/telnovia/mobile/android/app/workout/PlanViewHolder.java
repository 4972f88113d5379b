/*
 * Keeps the five views of one plan row, set once by the constructor and final afterwards, so the
 * adapter reuses a recycled row without looking its views up again.
 */
package com.telnovia.mobile.android.app.workout;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for WorkoutListAdapter2 (one plan of the plan list), kept as the row's tag.
 */
final class PlanViewHolder {

	final ImageView statusIcon;
	final TextView titleView;
	final TextView authorView;
	final TextView statusLabel;
	final ImageView doneFlag;

	PlanViewHolder(ImageView statusIcon, TextView titleView, TextView authorView, TextView statusLabel,
			ImageView doneFlag) {
		this.statusIcon = statusIcon;
		this.titleView = titleView;
		this.authorView = authorView;
		this.statusLabel = statusLabel;
		this.doneFlag = doneFlag;
	}
}
