/*
 * Deletes a workout plan off the UI thread and then updates the edit-content screen. onPreExecute
 * shows a progress dialog, and doInBackground asks WorkoutPlanDao.deletePlan to remove the plan.
 * onPostExecute dismisses the dialog, then either drops the plan from the activity or shows a
 * toast that names the plan.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;

final class DeleteWorkoutTask extends AsyncTask
{
    public DeleteWorkoutTask(WorkoutEditConentActivity workouteditconentactivity,
            PlanDetailState workout, View view)
    {
        activity = workouteditconentactivity;
        this.workout = workout;
        this.view = view;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        // The result is cast to Boolean in onPostExecute.
        return WorkoutPlanDao.deletePlan(workout.getPlan());
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // onPreExecute creates the dialog before this method runs, so progressDialog is set here.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // A null or false result counts as failure: the plan, its row and the layout are left as
        // they were.
        if (boolean1 != null && boolean1.booleanValue())
        {
            // Removing the plan, its row from planViews and from the container together keeps the
            // tracked lists and the layout in step.
            activity.plans.remove(workout);
            activity.planViews.remove(view);
            activity.container.removeView(view);
        } else
        {
            String fname = workout.getPlan().getFname();
            String message;
            // Editable plans get the invalid-plan message and all others get the delete-failure
            // message. Both have the plan name formatted into them.
            if (workout.isEditable())
                message = String.format(activity.getString(R.string.invaild_plan__fail), new Object[] {
                    fname
                });
            else
                message = String.format(activity.getString(R.string.WorkoutListActivity_delete_fail), new Object[] {
                    fname
                });
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.dialog_delete_plan), false);
        progressDialog.show();
    }

    final WorkoutEditConentActivity activity;
    private ProgressDialog progressDialog;
    private PlanDetailState workout;
    private View view;
}
