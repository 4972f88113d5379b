/*
 * Saves the plan edited on step 2 in the background and reports the result. onPreExecute shows a
 * progress dialog, and doInBackground returns the Integer from savePlan. onPostExecute passes the
 * activity and a fixed label to com.b.a.a.a, then dismisses the dialog. On a positive result it
 * calls onPlanSaved; otherwise it shows a toast with the plan name.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.DayDoneStore;

final class SaveUserWorkoutTask extends AsyncTask
{
    public SaveUserWorkoutTask(WorkoutEditStep2Activity workouteditstep2activity, Activity activity)
    {
        this.activity = workouteditstep2activity;
        hostActivity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return activity.savePlan();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Integer integer = (Integer)obj;
        com.b.a.a.a(activity, "usermade_workout");
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // A null or non-positive result is a failure. Edit mode and add mode each use their own
        // failure message.
        if (activity.isEditMode())
        {
            if (integer != null && integer.intValue() > 0)
                activity.onPlanSaved();
            else
                Toast.makeText(activity, String.format(activity.getString(R.string.edit_plan__fail), new Object[] {
                    activity.plan.getFname()
                }), Toast.LENGTH_SHORT).show();
        } else
        if (integer != null && integer.intValue() > 0)
        {
            // Only a newly added plan goes to DayDoneStore.markDone, with the Integer that
            // savePlan returned.
            DayDoneStore.markDone(integer);
            activity.onPlanSaved();
        } else
        {
            Toast.makeText(activity, String.format(activity.getString(R.string.add_plan__fail), new Object[] {
                activity.plan.getFname()
            }), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog = DialogUtils.createProgressDialog(hostActivity, AndroidUtils.getString(R.string.WorkoutSuiteDetailActivity_add_pan_alerm), false);
        progressDialog.show();
    }

    final WorkoutEditStep2Activity activity;
    private Activity hostActivity;
    private ProgressDialog progressDialog;
}
