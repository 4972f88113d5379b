package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;
import android.view.View;

import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;

/**
 * Deletion confirm listener which used for content change exercise. It will
 * trigger an asyntask to delete the exercise from view.
 *
 */
final class WorkoutEditContentConfirmListener implements DialogInterface.OnClickListener {
    
    /**
     * Plan Reference Object saves the current reference object information of
     * day detail.
     */
    private final PlanDetailState exercise;
    
    /**
     * Related workout edit conent click listener.
     */
    final WorkoutEditContentActionListener clickListener;
    
    /**
     * Related view which should be clear from UI.
     */
    private final View view;
    
    /**
     * Default constructor.
     * 
     * @param clickListener click listener
     * @param exercise exercise object
     * @param view related view to delete
     */
    WorkoutEditContentConfirmListener(final WorkoutEditContentActionListener clickListener, 
        final PlanDetailState exercise, final View view) {
        // Keeps the action listener to reach its activity, along with the detail and the row view
        // to remove.
        this.clickListener = clickListener;
        this.exercise = exercise;
        this.view = view;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // A new task is created on each click because an AsyncTask instance can execute only once.
        new DeleteWorkoutTask(clickListener.activity, exercise, view).execute(new Void[0]);
    }
}
