/*
 * Toggles the checked state of a tapped exercise in an edit-circle day list and shows the new
 * state on that row's checkbox. The state lives on the PlanExerciseDetail, where
 * WorkoutEditCircleListAdapter.getCheckedItems later reads it.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;

/**
 * Workout edit itemClick listener class.
 * 
 *
 */
final class WorkoutEditCircleItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Save workout list adapter.
     */
    private final WorkoutEditCircleListAdapter circleAdapter;
    
    /**
     * Related pager adapter.
     */
    final WorkoutEditCirclePagerAdapter pagerAdapter;
    
    /**
     * Default constructor.
     * 
     * @param pagerAdapter pager adapter
     * @param circleAdapter exercise list adapter
     */
    WorkoutEditCircleItemClickListener(final WorkoutEditCirclePagerAdapter pagerAdapter, final WorkoutEditCircleListAdapter circleAdapter) {
        this.pagerAdapter = pagerAdapter;
        this.circleAdapter = circleAdapter;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, 
            final int position, final long l) {
        // These lists have no header, so the tapped position indexes the items directly.
        PlanExerciseDetail detail = circleAdapter.getItems().get(position);
        detail.toggleChecked();
        // The row's tag is the WorkoutEditCircleViewHolder set in
        // WorkoutEditCircleListAdapter.getView, so only the checkbox is updated and the list is
        // not redrawn.
        WorkoutEditCircleViewHolder checkboxHolder = (WorkoutEditCircleViewHolder) view.getTag();
        checkboxHolder.checkBox.setChecked(detail.isChecked());
    }
    
}
