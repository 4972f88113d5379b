/*
 * Holds the icon and three text views of one exercise row, so WorkoutListAdapter can reuse them
 * from the row's tag instead of looking them up again. It also keeps the adapter that created it.
 */
package com.telnovia.mobile.android.app.workout;

import android.widget.ImageView;
import android.widget.TextView;

final class WorkoutItemViewHolder
{

    public WorkoutItemViewHolder(WorkoutListAdapter workoutlistadapter, ImageView imageview, TextView textview, TextView textview1, TextView textview2)
    {
        adapter = workoutlistadapter;
        icon = imageview;
        title = textview;
        subtitle = textview1;
        detail = textview2;
    }

    final WorkoutListAdapter adapter;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView detail;
}
