/*
 * Keeps the four child views of one day row, plus the owning activity, so DayListAdapter can reuse
 * them from a recycled view's tag.
 */
package com.telnovia.mobile.android.app.workout;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for training day list items.
 */
final class DayViewHolder {
    final SelectTrainDayModelActivity owner;
    ImageView thumbnail;
    ImageView arrowIcon;
    TextView titleView;
    TextView subtitleView;

    public DayViewHolder(SelectTrainDayModelActivity act, ImageView thumb, ImageView arrow,
                         TextView title, TextView subtitle) {
        owner = act;
        thumbnail = thumb;
        arrowIcon = arrow;
        titleView = title;
        subtitleView = subtitle;
    }
}
