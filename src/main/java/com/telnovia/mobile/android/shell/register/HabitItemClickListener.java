/*
 * Handles taps in the habit list, where activity.habit is 1-based and 0 means no row is selected.
 */
package com.telnovia.mobile.android.shell.register;

import com.telnovia.mobile.android.R;

import android.view.View;
import android.widget.AdapterView;

final class HabitItemClickListener implements AdapterView.OnItemClickListener {

    final HabitActivity activity;

    HabitItemClickListener(HabitActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // ListView children exist only for on-screen rows, so a list position is turned into a
        // child index by subtracting the first visible position.
        int firstPosition = adapterView.getFirstVisiblePosition();

        // hide the marker of the previously selected row if it is on screen
        if (activity.habit - 1 >= firstPosition
                && activity.habit - 1 <= adapterView.getLastVisiblePosition()) {

            // Example: the old habit is 4 and the first visible position is 2, so list position 3
            // maps to child 1.
            View oldView = adapterView.getChildAt(activity.habit - 1 - firstPosition);
            oldView.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
        }

        // Example: a tap at index 0 stores habit 1.
        activity.habit = index + 1;

        view.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);

        // Passing the 1-based value to the adapter keeps the check mark right when rows are
        // recycled later.
        activity.habitAdapter.setSelectedPosition(activity.habit);
    }
}
