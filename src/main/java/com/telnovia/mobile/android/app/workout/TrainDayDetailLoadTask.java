/*
 * Loads one training day of a plan from the local database and builds the day detail screen from
 * it. The activity's planId and dayId must be set before execute. onPostExecute stores the loaded
 * data and completion count on the activity and adds the description header. It then attaches the
 * exercise adapter and click listener, and sets the record state from the day's date.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.view.ExpandablePanel;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDayProgress;
import com.telnovia.mobile.android.common.util.DateUtils;

import java.util.ArrayList;

/**
 * Background task that loads a training day's details, then fills the
 * activity's header and exercise list.
 */
final class TrainDayDetailLoadTask extends AsyncTask<Object, Object, Object> {
    final TrainDayDetailActivity activity;
    private ProgressDialog progressDialog;

    TrainDayDetailLoadTask(TrainDayDetailActivity act) {
        activity = act;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return WorkoutPlanDao.loadPlanDetail(activity.planId, activity.dayId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        PlanDayProgress dayData = (PlanDayProgress) result;

        // The dialog is null only if onPreExecute has not run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        activity.dayData = dayData;
        activity.completedCount = activity.dayData.getProgress();

        View headerView = activity.inflater.inflate(R.layout.plandaydetail_header, null);
        String description = dayData.getDay().getDescription();

        TextView descriptionText = (TextView) headerView.findViewById(R.id.trainDateDesp);
        ExpandablePanel expandable = (ExpandablePanel) headerView.findViewById(R.id.expandPanel);

        // An empty description hides the expandable panel. Otherwise the panel reports to the
        // activity, and its collapsed height comes from a measure pass made before the description
        // text is set.
        if (StringUtils.isEmpty(description)) {
            expandable.setVisibility(View.GONE);
        } else {
            expandable.setVisibility(View.VISIBLE);
            expandable.setPanelListener(activity);

            descriptionText.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            expandable.setCollapsedHeight(descriptionText.getMeasuredHeight());

            descriptionText.setText(description);
        }

        // The header is added before the adapter and cannot be selected. It takes list position 0,
        // which is why the exercise click listener subtracts one.
        activity.exerciseList.addHeaderView(headerView, null, false);
        // The adapter gets its own ArrayList copy of the day's items.
        WorkoutListAdapter adapter = new WorkoutListAdapter(activity, new ArrayList(dayData.getItems()));
        activity.exerciseList.setAdapter(adapter);
        activity.exerciseList.setOnItemClickListener(new ExerciseItemClickListener(this, adapter));

        TextView headerCheck = (TextView) activity.findViewById(R.id.headerCheck);
        headerCheck.setText(activity.dayData.getDay().getDayName());

        // When DateUtils.isNotAfterToday holds for the day's date, the completion state is
        // refreshed; otherwise the record button is disabled.
        if (DateUtils.isNotAfterToday(activity.dayData.getDate())) {
            activity.refreshCompletionState();
        } else {
            activity.recordButton.setEnabled(false);
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(
                activity, AndroidUtils.getString(R.string.exercise_fitness_loading), false);
        progressDialog.show();
    }
}
