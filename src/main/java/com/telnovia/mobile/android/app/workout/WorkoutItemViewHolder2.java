/*
 * Keeps one exercise row's check box, thumbnail, two texts and button; all are final and set once
 * by the constructor, so a recycled row is reused without looking its views up again.
 */
package com.telnovia.mobile.android.app.workout;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for WorkoutAdapter (one exercise of an editor day page), kept as the row's tag.
 */
final class WorkoutItemViewHolder2 {

	final CheckBox checkBox;
	final ImageView thumbnail;
	final TextView titleView;
	final TextView subtitleView;
	final Button button;

	WorkoutItemViewHolder2(CheckBox checkBox, ImageView thumbnail, TextView titleView,
			TextView subtitleView, Button button) {
		this.checkBox = checkBox;
		this.thumbnail = thumbnail;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.button = button;
	}
}
