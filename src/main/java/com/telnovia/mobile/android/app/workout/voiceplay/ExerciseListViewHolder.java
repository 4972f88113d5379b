/*
 * Holds the views of one inflated list row, found once in ExerciseListAdapter.getView and reused
 * through the view's tag when the row is recycled.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ExerciseListViewHolder {
    View badgeContainer;
    View badgeView;
    TextView groupLabel;
    final ExerciseListAdapter owner;
    ImageView selectedMarker;
    TextView titleText;
    ImageView thumbnail;

    ExerciseListViewHolder(ExerciseListAdapter exerciseListAdapter) {
        this.owner = exerciseListAdapter;
    }
}
