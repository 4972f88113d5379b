/*
 * Loads the exercises of every train day of the activity's plan on a worker thread, then builds
 * and binds the day pager on the UI thread. A progress dialog is shown in onPreExecute and closed
 * in onPostExecute. doInBackground fills activity.dayExercises, the list
 * WorkoutDetailPagerAdapter2 reads in its constructor, so the adapter is created only after
 * loading ends. onPostExecute then binds the page indicator, selects the first or requested page
 * when any day exists, and wires the page and edit-button listeners.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;

/**
 * Workout detail page loading and binding data.
 *
 */
final class WorkoutDetailLoadTask extends AsyncTask<Object, Object, Object> {
    
    /**
     * Asynctask related workout detail activity.
     */
    final WorkoutDetailActivity2 activity;
    
    /**
     * Save context.
     */
    private Activity context;
    
    /**
     * Progress dialog.
     */
    private ProgressDialog progressDialog;
    
    /**
     * Default constructor.
     * 
     * @param activity related workout detail activity
     * @param context activity
     */
    public WorkoutDetailLoadTask(final WorkoutDetailActivity2 activity, final Activity context) {
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    protected void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(context, AndroidUtils.getString(R.string.loading_message), false);
        progressDialog.show();
    }
    
    /**
     * addAll appends the DAO result to whatever dayExercises already holds. The list is read only
     * later, in onPostExecute on the UI thread.
     */
    @Override
    protected Object doInBackground(final Object... params) {
        // exercises for each day
        activity.dayExercises.addAll(WorkoutPlanDao.listPlanDaysExercises(
                activity.workout.getPlan().getFid(), activity.trainDays));
        return null;
        
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        
        // The constructor turns each loaded day into a WorkoutListAdapter in activity.dayRecords,
        // so it must run after doInBackground has filled dayExercises.
        WorkoutDetailPagerAdapter2 adapter = new WorkoutDetailPagerAdapter2(activity, activity);
        activity.pager.setAdapter(adapter);
        activity.indicator = 
            (ImagePageIndicator) activity.findViewById(R.id.workout_pager_indicator);
        activity.indicator.setViewPager(activity.pager);
        // select a day if there are exercises
        if (activity.dayExercises.size() > 0) {
            // select the initial page if given
            if (activity.initialPage == null) {
                // Page 0 is the first train day, since WorkoutDetailPagerAdapter2 has exactly one
                // page per day.
                activity.selectPage(0);
            } else {
                activity.selectPage(activity.initialPage);
            }
        }
        
        // WorkoutDetailPageListener passes each later page index to activity.showDayTitle.
        activity.indicator.setOnPageChangeListener(new WorkoutDetailPageListener(this));
        activity.editButton.setOnClickListener(activity);
    }
}
