package com.telnovia.mobile.android.app.workout;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Workout edit list page holder class.
 * 
 *
 */
final class WorkoutEditCircleViewHolder {
    
    /**
     * CheckBox components.
     */
    CheckBox checkBox;
    
    /**
     * ImageView component.
     */
    ImageView imageView;
    
    /**
     * Related activity.
     */
    final WorkoutEditCircleActivity activity;
    
    /**
     * TextView component.
     */
    TextView titleView;
    
    /**
     * TextView component.
     */
    TextView subtitleView;
    
    /**
     * Default constructor.
     * 
     * @param activity activity
     * @param checkBox CheckBox views
     * @param imageView ImageView views
     * @param titleView TextView views
     * @param subtitleView TextView views
     */
    public WorkoutEditCircleViewHolder(final WorkoutEditCircleActivity activity, 
            final CheckBox checkBox, final ImageView imageView, final TextView titleView,
            final TextView subtitleView) {
        // Holds a row's child views so recycled rows skip the lookups. The list adapter stores it
        // as the row's tag, and the click listener reads it back.
        this.activity = activity;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
