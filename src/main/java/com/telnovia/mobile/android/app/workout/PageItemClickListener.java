/*
 * Click listener that reads an Integer position from the clicked view's tag and passes the
 * adapter's item at that position to bindItem.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;


final class PageItemClickListener
    implements android.view.View.OnClickListener
{

    PageItemClickListener(WorkoutAdapter workoutadapter)
    {
        adapter = workoutadapter;
    }

    @Override
    public final void onClick(View view)
    {
        // the tag holds the item position
        int i = ((Integer)view.getTag()).intValue();
        adapter.bindItem(adapter.getItems().get(i));
    }

    final WorkoutAdapter adapter;
}
