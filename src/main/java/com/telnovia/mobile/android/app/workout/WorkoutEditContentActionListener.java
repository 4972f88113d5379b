package com.telnovia.mobile.android.app.workout;

import android.app.AlertDialog;
import android.view.View;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;

/**
 * Action listener for delete workout button. When click on delete workout button,
 * an alert dialog pops up for confirmation and execute asynctask to delete once
 * confirm button get triggered.
 * 
 *
 */
final class WorkoutEditContentActionListener implements View.OnClickListener {
    
    /**
     * Plan Exercise Object saves the current exercise object information of day
     * detail.
     */
    private final PlanDetailState exercise;
    
    /**
     * Save exercise name string for uses in AlertDialog.
     */
    private final String name;
    
    /**
     * Related view which should be cleared from UI.
     */
    private final View view;
    
    /**
     * Related workout model edit content class.
     */
    final WorkoutEditConentActivity activity;
    
    /**
     * Deafult constructor.
     * 
     * @param activity activity
     * @param exercise exercise object
     * @param name exercise name
     * @param view related detail view
     */
    WorkoutEditContentActionListener(final WorkoutEditConentActivity activity, 
            final PlanDetailState exercise, final String name, final View view) {
        this.activity = activity;
        this.name = name;
        this.exercise = exercise;
        this.view = view;
    }
    
    @Override
    public void onClick(final View arg0) {
        // Editable entries are confirmed as a single exercise deletion. Any other entry is
        // confirmed as a whole workout deletion, except running, which only gets a notice.
        if (exercise.isEditable()) {
            // The exercise name is filled into the warning text with String.format.
            DialogUtils.showAlertDialog(activity, 
                    AndroidUtils.getString(R.string.delete_exercise_title), 
                    String.format(AndroidUtils.getString(R.string.delete_exercise_warning), name), 
                    AndroidUtils.getString(R.string.confirm), 
                    AndroidUtils.getString(R.string.cancel), 
                    new WorkoutEditContentConfirmListener(this, exercise, view));
        } else {
            // running can't be deleted
            if (exercise.getProfile().compareTo(WorkoutProfile.RUNNING) == 0) {
                // The positive button has no listener, so confirming only closes the dialog and
                // nothing is deleted.
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.app_name))
                     .setMessage(activity.getString(R.string.delete_jog_pace)) 
                     .setPositiveButton(activity.getString(R.string.confirm), null) 
                     .show();
            } else {
                // The confirm listener gets this listener for access to the activity, plus the
                // detail and the row view to remove.
                DialogUtils.showAlertDialog(activity, 
                     AndroidUtils.getString(R.string.delete_workout_title), 
                     String.format(AndroidUtils.getString(R.string.delete_workout_warning), name), 
                     AndroidUtils.getString(R.string.confirm), 
                     AndroidUtils.getString(R.string.cancel), 
                     new DeleteWorkoutClickListener(
                             this, exercise, view));
            }
        }
    }
    
}
